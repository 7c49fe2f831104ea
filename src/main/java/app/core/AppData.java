package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.sytalix.axd.ApplicationContext;
import com.sytalix.axd.common.util.Preferences;
import com.sytalix.axd.tabmine.login.model.User;

/**
 * The session: the signed-in user (kept in Preferences too, so a restarted process still has it)
 * and the app's version name.
 */
public class AppData {

    /** The app's versionName from the manifest. */
    public static final String version = versionName();

    private static final String KEY_USER = "user";
    private static AppData instance;
    private User user;

    public static synchronized AppData getInstance() {
        if (instance == null) {
            instance = new AppData();
        }
        return instance;
    }

    /** Null when nobody is signed in. */
    public User getUser() {
        if (user == null) {
            String json = Preferences.getString(KEY_USER);
            if (!json.isEmpty()) {
                user = JSON.parseObject(json, User.class);
            }
        }
        return user;
    }

    public void saveUser(User user) {
        this.user = user;
        Preferences.putString(KEY_USER, JSON.toJSONString(user));
    }

    /** Forgets the user and the login's token and key. */
    public void clearSession() {
        user = null;
        Preferences.remove(KEY_USER);
        Preferences.remove("user_token");
        Preferences.remove("aes_key");
    }

    private static String versionName() {
        Context context = ApplicationContext.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
