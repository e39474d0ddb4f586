/*
 * Hosts the tone screen: a frequency field and an emit button. The button's EmitButtonListener
 * reads the field and drives this activity's TonePlayer, and the shared playing flag records
 * whether a tone is looping.
 */
package io.aida.plato.activities.test;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class SoundEmitterActivity extends Activity {
    private final int cycleCount = 10;
    private final int sampleRate = 8000;
    /**
     * 10 cycles times 8000 gives 80000 entries; pcmBuffer allows two bytes per entry, 160000
     * bytes.
     */
    private final int bufferSize = cycleCount * sampleRate;
    private final double[] waveBuffer = new double[bufferSize];
    private final double maxFrequency = 21000.0;
    private final byte[] pcmBuffer = new byte[bufferSize * 2];
    EditText frequencyInput;
    /**
     * Built during field initialisation; TonePlayer uses its own 44100 Hz rate, not sampleRate
     * here.
     */
    TonePlayer tonePlayer = new TonePlayer(this);
    Handler handler = new Handler();
    public boolean playing = false;
    private View emitButton;
    private EditText durationInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_emiiter);
        emitButton = findViewById(R.id.emitter);
        frequencyInput = (EditText) findViewById(R.id.frequency);
        durationInput = (EditText) findViewById(R.id.duration);
        emitButton.setOnClickListener(new EmitButtonListener(this));
    }
}
