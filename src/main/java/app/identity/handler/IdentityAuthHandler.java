/*
 * Moves signing results onto the main thread and routes them to one of two activities. Callers use
 * sendSuccess or sendFailure, which pack the values into a Message Bundle under fixed keys. The
 * main-looper handler unpacks them and either starts the OCR or face verification SDK with the
 * sign and nonce, or shows a toast with the error code and message. Each instance is built for one
 * activity and leaves the other activity field null, and that null check decides where OCR results
 * and toasts go.
 */
package app.identity.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sytalix.axd.tabmine.IdentityAuthentication.BankIdentityAuthenticationActivity;
import com.sytalix.axd.tabmine.IdentityAuthentication.IdentityAuthenticationActivity;

/**
 * @Description: hands the sign of an OCR or face verification, or its failure, to the activity on the main thread
 */
public class IdentityAuthHandler {

    private static final String TAG = "AppHandler";

    private static final String KEY_MODE = "data_mode";
    private static final String KEY_SIGN = "data_sign";
    private static final String KEY_NONCE = "data_nonce";
    private static final String KEY_CODE = "data_code";
    private static final String KEY_MSG = "data_msg";
    private static final String KEY_FACE_ID = "data_face_id";
    private static final String KEY_ORDER_NUM = "data_order_num";

    public static final int ERROR_CODE_NONE = -100;

    /**
     * Mode strings choose the branch in handleMessage; only MODE_OCR and MODE_GRADE have a branch
     * there, so a success carrying any other mode does nothing.
     */
    public static final String MODE_OCR = "data_mode_ocr";
    // 简易版
    public static final String MODE_SIMPLE_OCR = "data_mode_simple_ocr";

    public static final String MODE_SEQ_OCR = "data_mode_seq_ocr";
    public static final String MODE_SEQ_OCR_LAND = "data_mode_seq_ocr_land";

    public static final String MODE_GRADE = "data_mode_grade";


    private static final int WHAT_RESULT = 1;
    private static final int ARG_SUCCESS = 1;
    private static final int ARG_FAILURE = 2;

    private IdentityAuthenticationActivity identityActivity;

    private BankIdentityAuthenticationActivity bankActivity;

    public IdentityAuthHandler(IdentityAuthenticationActivity identityActivity) {
        this.identityActivity = identityActivity;
    }

    public IdentityAuthHandler(BankIdentityAuthenticationActivity bankActivity) {
        this.bankActivity = bankActivity;
    }

    public IdentityAuthenticationActivity getActivity() {
        return identityActivity;
    }

    /**
     * Bound to the main looper so the activity methods and Toast run on the UI thread, whichever
     * thread sent the message.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_RESULT) {
                if (msg.arg1 == ARG_SUCCESS) {
                    String sign = msg.getData().getString(KEY_SIGN);
                    String nonce = msg.getData().getString(KEY_NONCE);
                    String faceId = msg.getData().getString(KEY_FACE_ID);
                    String mode = msg.getData().getString(KEY_MODE);
                    String orderNum = msg.getData().getString(KEY_ORDER_NUM);
                    switch (mode) {
                        case MODE_OCR:
                            // An instance built for the bank activity sends OCR results there;
                            // otherwise the identity activity starts the OCR SDK.
                            if (bankActivity != null) {
                                bankActivity.startOcrWithSign(sign, nonce);
                            } else {
                                identityActivity.startOcrSdk(sign, nonce);
                            }
                            break;
                        case MODE_GRADE:
                            // Grade mode always goes to the identity activity, which also receives
                            // the face id and the order number.
                            identityActivity.startFaceVerifySdk(sign, nonce, faceId, orderNum);
                            break;
                    }
                } else {
                    int code = msg.getData().getInt(KEY_CODE);
                    String message = msg.getData().getString(KEY_MSG);
                    // Failures are shown on the activity the handler was built for; the identity
                    // activity's progress dialog is closed too, so the user can try again.
                    if(identityActivity != null){
                        identityActivity.dismissProgress();
                    }
                    Toast.makeText(identityActivity != null ? identityActivity : bankActivity, "请求失败:[" + code + "]," + message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    public void sendFailure(int code, String message) {
        // A fresh Message carries the code and text in its Bundle, and arg1 marks it as a failure
        // for handleMessage.
        Message msg = new Message();
        msg.what = WHAT_RESULT;
        msg.arg1 = ARG_FAILURE;
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CODE, code);
        bundle.putString(KEY_MSG, message);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * faceId and orderNum are read only in MODE_GRADE, so OCR callers may pass null.
     */
    public void sendSuccess(String mode, String sign, String nonce, String faceId, String orderNum) {
        // All five values go into the Bundle even when null, and handleMessage reads them back by
        // the same keys.
        Message msg = new Message();
        msg.what = WHAT_RESULT;
        msg.arg1 = ARG_SUCCESS;
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SIGN, sign);
        bundle.putString(KEY_MODE, mode);
        bundle.putString(KEY_NONCE, nonce);
        bundle.putString(KEY_ORDER_NUM, orderNum);
        bundle.putString(KEY_FACE_ID, faceId);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }


}
