package meteor.androidgpmusic.freemusic.recommend

import org.json.JSONObject

object ConstantStringForReCommendBody {
    /**
     * The JSON body of the youtubei/v1/next request for one video. tag is like "en-US": its region
     * becomes gl; language ("en") becomes hl.
     */
    fun getReCommendBody(videoId: String?, tag: String, language: String): String {
        val client = JSONObject()
            .put("hl", language)
            .put("gl", tag.substringAfter("-"))
            .put("clientName", "WEB")
            .put("clientVersion", "2.20240101.00.00")
        return JSONObject()
            .put("context", JSONObject().put("client", client))
            .put("videoId", videoId)
            .toString()
    }
}
