package io.aida.plato.activities.documents;

import android.view.View;

import java.io.File;

class DownloadCallback implements com.koushikdutta.async.future.FutureCallback<File> {

    final DocumentFragment fragment;

    DownloadCallback(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Exception e, File file) {
        // After the viewer is launched, the hosting activity finishes, so going back skips the
        // download screen. A failed download shows the retry overlay instead.
        if(fragment.isViewReady()) {
            fragment.progressBar.setVisibility(View.GONE);
            if(e != null || file == null) {
                fragment.showError();
                return;
            }
            fragment.openPdf(file);
            fragment.getActivity().finish();
        }
    }
}
