/*
 * Runs a spin-the-wheel game backed by a fetched Spinwheel, plus a lead form whose entries are
 * saved through SpinwheelLeadRepository. Small listener classes share this fragment's
 * package-private views, wheel and state. The Play, Replay, Done, Cancel and Submit clicks change
 * state and swap the game and form views, WheelTouchListener feeds touches to the detector that
 * spins the wheel, and updateButtons redraws the controls. loadData fetches the full wheel and its
 * images, while refresh runs a lighter fetch.
 */
package io.aida.plato.activities.spinwheel;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.app.R;
import io.aida.plato.assessments.Spinwheel;
import io.aida.plato.data.SpinwheelLeadRepository;
import io.aida.plato.data.SpinwheelRepository;
import io.aida.plato.utils.BitmapUtils;

import java.util.Arrays;

/**
 * Spin-the-wheel game with an optional lead form. state moves READY → ARMED → SPINNING →
 * DONE (the STATE_ constants).
 */
public class SpinwheelFragment extends BaseFragment {
    /**
     * Created in setupViews and fed every touch on the wheel image by WheelTouchListener; null
     * until then.
     */
    GestureDetectorCompat gestureDetector;
    ImageView wheelImage;
    ImageView arrow;

    EditText firstNameEdit;
    EditText lastNameEdit;
    EditText phoneEdit;
    EditText emailEdit;
    private ImageView cancelButton;
    private ImageView submitButton;
    private ImageView replayButton;
    private ImageView playButton;
    private ImageView proceedButton;

    private View replayView;
    private View playView;
    private View doneView;
    private View submitView;
    private View cancelView;

    /**
     * Every code path that shows one of these two views hides the other.
     */
    View gameView;
    View formView;

    /**
     * Started at each spin and released and nulled in onDestroyView; null as well if
     * MediaPlayer.create fails.
     */
    MediaPlayer spinSound;

    private TextView firstNameLabel;
    private TextView lastNameLabel;
    private TextView emailLabel;
    private TextView phoneLabel;

    /**
     * Set by SpinwheelResultCallback after a full load and replaced by SpinwheelCallback when a
     * lighter fetch returns a different wheel; the listeners call getConfig on it.
     */
    Spinwheel wheel;
    private SpinwheelRepository wheelLoader;
    SpinwheelLeadRepository submitter;

    String itemId;


    /**
     * The wheel's states: armed means waiting for a swipe, and the animation runs while spinning.
     */
    static final int STATE_ARMED = 1;
    static final int STATE_READY = 0;
    static final int STATE_SPINNING = 2;
    static final int STATE_DONE = 3;
    /**
     * Read by updateButtons to pick the visible controls and by the gesture listener to allow a
     * spin.
     */
    int state = STATE_READY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemId = getArguments().getString("feature_id");
        wheelLoader = new SpinwheelRepository(getActivity(), itemId, level);
        submitter = new SpinwheelLeadRepository(getActivity(), itemId, level);
    }


    @Override
    public void loadContent() {
        // refresh lands here, so refreshing rebuilds the images only when SpinwheelCallback sees a
        // changed wheel.
        wheelLoader.fetch(new SpinwheelCallback(this));
    }

    @Override
    public void initViews() {
        wheelImage = (ImageView) getView().findViewById(R.id.wheel);
        arrow = (ImageView) getView().findViewById(R.id.arrow);
        cancelButton = (ImageView) getView().findViewById(R.id.cancel_button);
        submitButton = (ImageView) getView().findViewById(R.id.submit_button);
        replayButton = (ImageView) getView().findViewById(R.id.replay_button);
        playButton = (ImageView) getView().findViewById(R.id.play_button);
        proceedButton = (ImageView) getView().findViewById(R.id.proceed_button);
        arrow = (ImageView) getView().findViewById(R.id.arrow);
        replayView = getView().findViewById(R.id.replay);
        playView = getView().findViewById(R.id.play);
        doneView = getView().findViewById(R.id.done);
        submitView = getView().findViewById(R.id.submit);
        cancelView = getView().findViewById(R.id.cancel);
        gameView = getView().findViewById(R.id.game);
        formView = getView().findViewById(R.id.form);
        // A new player is created each time views are initialised; onDestroyView releases it, so
        // the two stay paired.
        spinSound = MediaPlayer.create(getActivity(), R.raw.spinwheel);
        firstNameEdit = (EditText) getView().findViewById(R.id.first_name_edit);
        lastNameEdit = (EditText) getView().findViewById(R.id.last_name_edit);
        emailEdit = (EditText) getView().findViewById(R.id.email_edit);
        phoneEdit = (EditText) getView().findViewById(R.id.phone_edit);
        firstNameLabel = (TextView) getView().findViewById(R.id.first_name_label);
        lastNameLabel = (TextView) getView().findViewById(R.id.last_name_label);
        emailLabel = (TextView) getView().findViewById(R.id.email_label);
        phoneLabel = (TextView) getView().findViewById(R.id.phone_label);
    }

    @Override
    public void setupViews() {
        // The detector must exist before WheelTouchListener is attached, since that listener
        // dereferences it on every touch.
        gestureDetector = new GestureDetectorCompat(getActivity(), new SpinWheelGestureListener(this));
        wheelImage.setOnTouchListener(new WheelTouchListener(this));
        playView.setOnClickListener(new PlayClickListener(this));
        replayView.setOnClickListener(new ReplayClickListener(this));
        doneView.setOnClickListener(new DoneClickListener(this));
        cancelView.setOnClickListener(new CancelClickListener(this));
        submitView.setOnClickListener(new SubmitClickListener(this));
        // Shows the controls for the current state (READY at first, so only Play) and hides the
        // form so the game appears first.
        updateButtons();
        formView.setVisibility(View.GONE);
    }

    /**
     * A 1 ms animation from 0 to 0 replaces the fillAfter spin animation, so the wheel is drawn
     * back at its starting angle.
     */
    final void resetWheel() {
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1);
        wheelImage.startAnimation(rotateAnimation);
    }

    /**
     * Used by Cancel, by Done on an incomplete wheel and by Submit in the form-after-spin flow: it
     * goes back to READY with the game shown, an empty form and an unrotated wheel.
     */
    final void resetGame() {
        state = STATE_READY;
        updateButtons();
        gameView.setVisibility(View.VISIBLE);
        formView.setVisibility(View.GONE);
        firstNameEdit.setText("");
        lastNameEdit.setText("");
        phoneEdit.setText("");
        emailEdit.setText("");
        resetWheel();
    }

    /**
     * Maps state to the three controls: READY shows only Play; ARMED and SPINNING show none, so
     * the wheel answers only to a swipe; DONE, and any other value, shows Replay and Done.
     */
    final void updateButtons() {
        if (state == STATE_READY) {
            playView.setVisibility(View.VISIBLE);
            replayView.setVisibility(View.GONE);
            doneView.setVisibility(View.GONE);
        } else if (state == STATE_ARMED || state == STATE_SPINNING) {
            playView.setVisibility(View.GONE);
            replayView.setVisibility(View.GONE);
            doneView.setVisibility(View.GONE);
        } else {
            playView.setVisibility(View.GONE);
            replayView.setVisibility(View.VISIBLE);
            doneView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindData() {
        themeColors.styleGradient(getView(), Arrays.asList(firstNameLabel, lastNameLabel, emailLabel, phoneLabel));
        themeColors.styleCardTexts(Arrays.<TextView>asList(firstNameEdit, lastNameEdit, emailEdit, phoneEdit));

        // All five icons are tinted with the theme's secondary color; submit and proceed both use
        // the modal_ok drawable.
        Bitmap okBitmap = BitmapUtils.loadTinted(getActivity(), R.drawable.modal_ok, themeColors.getSecondaryColor());
        Bitmap cancelBitmap = BitmapUtils.loadTinted(getActivity(), R.drawable.modal_close, themeColors.getSecondaryColor());
        Bitmap playBitmap = BitmapUtils.loadTinted(getActivity(), R.drawable.spinwheel_play_now, themeColors.getSecondaryColor());
        Bitmap refreshBitmap = BitmapUtils.loadTinted(getActivity(), R.drawable.spinwheel_restart, themeColors.getSecondaryColor());
        Bitmap tickBitmap = BitmapUtils.loadTinted(getActivity(), R.drawable.modal_ok, themeColors.getSecondaryColor());

        cancelButton.setImageBitmap(cancelBitmap);
        submitButton.setImageBitmap(okBitmap);
        replayButton.setImageBitmap(refreshBitmap);
        playButton.setImageBitmap(playBitmap);
        proceedButton.setImageBitmap(tickBitmap);
    }

    @Override
    public void refresh() {
        loadContent();
    }

    void loadWheel() {
        wheelLoader.fetchAll(new SpinwheelResultCallback(this, this));
    }


    @Override
    protected void loadData() {
        loadWheel();
    }

    @Override
    public void onDestroyView() {
        // The null check skips release when the player was never created or is already released.
        if (spinSound != null) {
            spinSound.release();
            spinSound = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.spin_wheel;
    }

}
