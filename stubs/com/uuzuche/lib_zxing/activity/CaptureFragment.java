// STAND-IN for uuzuche lib_zxing's CaptureFragment (not served): a camera with no camera. It shows
// the layout set by CodeUtils.setFragmentArgs and, once on screen, reads the code the run or test
// put in nextResult, as the real one reads a code held before the lens: a non-empty code goes to
// onAnalyzeSuccess with the frame, an empty one to onAnalyzeFailed; null reads nothing.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {
    /** The code before the lens: read (and cleared) by the next fragment that comes on screen. */
    public static String nextResult;

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID);
        return layoutId == 0 ? new FrameLayout(inflater.getContext()) : inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        String result = nextResult;
        if (result == null || analyzeCallback == null) {
            return;
        }
        nextResult = null;
        getView().post(() -> {
            if (TextUtils.isEmpty(result)) {
                analyzeCallback.onAnalyzeFailed();
            } else {
                analyzeCallback.onAnalyzeSuccess(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), result);
            }
        });
    }
}
