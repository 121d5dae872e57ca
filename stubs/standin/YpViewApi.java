// Stand-in for the YP manager server's activity list (HttpConstants.FLOATVIEW_WINDOW_ACTIVITY_LIST), the list
// the personal-center window asks for: part of the YP stand-in (YpApi hands the call on after its sign check).
package standin;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class YpViewApi {

    /** The activities on offer (ActivityItem fields: activityId, appID, tittle, linkUrl, ...); tests add them. */
    public static final List<JSONObject> ACTIVITIES = new CopyOnWriteArrayList<>();

    private YpViewApi() {
    }

    /** The app's activities, in the ActivityResponse shape. */
    static String activityList(Map<String, String> in) throws Exception {
        JSONArray content = new JSONArray();
        for (JSONObject activity : ACTIVITIES) {
            if (activity.optString("appID").equals(in.get("app_id"))) {
                content.put(activity);
            }
        }
        return new JSONObject().put("code", 0).put("success", true).put("message", "").put("content", content)
                .toString();
    }
}
