// STAND-IN for the app's server (not the real one): see AppServer.
package standin.server;

/**
 * STAND-IN endpoints of the main screen: the latest version of the app ("version": newVersion,
 * forceUpdate "1" forced, downloadUrl) and the signed-in user's online card application link.
 */
class MainEndpoints {

    static void register(AppServer s) {
        s.route("app/version/getLastVersionByType", true, call -> s.state.getJSONObject("version"));
        s.route("app/getCardApplyLink", false, call -> s.state.getString("cardApplyPage") + "?userId=" + call.user.getString("userId"));
    }
}
