/*
 * Recommends songs from a seed taken from the history folder. getHisMusicBean picks one history
 * entry at random, and FetchRecommend posts a request built from that entry's videoId and the
 * device locale. The reply is parsed by ParseRecommend, reported to the optional
 * RecommendCallback, and a non-empty result is stored as Gson JSON through
 * SuperSp.setRecommendCache. Parsing keeps only entries that carry every field; a reply without
 * the results path counts as a failed load.
 */
package meteor.androidgpmusic.freemusic.recommend

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import meteor.androidgpmusic.freemusic.database.local.DBHelper
import meteor.androidgpmusic.freemusic.module.MusicBean
import meteor.androidgpmusic.freemusic.sp.SuperSp
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.Random

object RecommendUtils {

    /**
     * Returns null for an empty history. Otherwise only the first ten entries are eligible: with
     * 25 entries the index is drawn from 0..9, and with 4 entries from 0..3.
     */
    fun getHisMusicBean():MusicBean?{
        val list = DBHelper.getVideoByFolder(DBHelper.getHistoryFolder())
        return if(list.isNotEmpty()){
            val random = Random()
            if(list.size > 10) {
                val tenList = list.subList(0,10)
                tenList[random.nextInt(tenList.size)]
            }else {
                list[random.nextInt(list.size)]
            }
        } else {
            null
        }
    }

    //根据歌曲推荐相同的歌曲
    //listen  是否监听success
    fun FetchRecommend(context: Context, hisMusicBean: MusicBean, listen:Boolean,callback: RecommendCallback?){
        Log.d("Recommend","FetchRecommend")
        val locale = context.resources.configuration.locale
        val mediaType =
            "application/json; charset=utf-8".toMediaTypeOrNull()
        // The locale is sent twice: as language-country, for example "en-US", and as the bare
        // language, "en".
        val body: RequestBody = ConstantStringForReCommendBody.getReCommendBody(hisMusicBean.videoId,locale.language+"-"+locale.country,locale.language).toRequestBody(mediaType)
        val client = OkHttpClient()
        val request: Request = Request.Builder()
            .url("https://www.youtube.com/youtubei/v1/next?prettyPrint=false")
            .method("POST", body)
            .build()
        // enqueue returns at once, and OkHttp then calls onFailure or onResponse on its own worker
        // thread, so callback implementations run off the caller's thread.
        client.newCall(request).enqueue(object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                Log.d("Recommend","onFailure")
                callback?.loadFail()
            }

            override fun onResponse(call: Call, response: Response) {
                if(response.isSuccessful){
                    Log.d("Recommend","Successful")
                    // A body without the results path is a failed load, not a crash of this thread.
                    val list = try {
                        RecommendUtils.ParseRecommend(response.body!!.string())
                    } catch (e: RuntimeException) {
                        callback?.loadFail()
                        return
                    }
                    // With listen false the result is only cached and loadSuccess is skipped; with
                    // listen true even an empty list is delivered.
                    if(listen)callback?.loadSuccess(list)
                    // An empty result leaves the earlier cache in place rather than overwriting
                    // it.
                    if(list.isNotEmpty()){
                        val json = Gson().toJson(list)
                        SuperSp.setRecommendCache(context,json)
                    }
                } else {
                    // The body is closed here because, on the success path, string() consumes and
                    // closes it.
                    response.close()
                    callback?.loadFail()
                }
            }

        })
    }

    fun ParseRecommend(recommendData:String):List<MusicBean>{
        val list = ArrayList<MusicBean>()
        // Any missing object along this fixed path wraps the JSONException in a RuntimeException,
        // which FetchRecommend catches and reports as loadFail.
        val data : JSONArray = try {
            JSONObject(recommendData).getJSONObject("contents").getJSONObject("twoColumnWatchNextResults").getJSONObject("secondaryResults").getJSONObject("secondaryResults").getJSONArray("results")
        }catch (e: JSONException){
            throw RuntimeException(e)
        }
        // Each entry is parsed on its own: a JSONException skips only that entry, so entries
        // without compactVideoRenderer or lengthText are dropped and the rest are kept.
        for(i in 0 until data.length()){
            try{
                val jsonObject = data.getJSONObject(i).getJSONObject("compactVideoRenderer")
                val videoId = jsonObject.getString("videoId")
                val title = jsonObject.getJSONObject("title").getString("simpleText")
                val thumbnails = jsonObject.getJSONObject("thumbnail").getJSONArray("thumbnails")
                // Takes the last thumbnail in the array; an empty array gives index -1, which
                // throws and skips the entry.
                val thumbnailurl = thumbnails.getJSONObject(thumbnails.length()-1).getString("url")
                val duration = jsonObject.getJSONObject("lengthText").getString("simpleText")
                val viewCount = jsonObject.getJSONObject("viewCountText").getString("simpleText")
                // Only the first run of the byline becomes the channel title.
                val channelTitle = jsonObject.getJSONObject("longBylineText").getJSONArray("runs").getJSONObject(0).getString("text")
                val musicBean = MusicBean();
                musicBean.videoId = videoId
                musicBean.title = title
                musicBean.thumbnails = thumbnailurl
                musicBean.duration = duration
                musicBean.viewCount = viewCount
                musicBean.channelTitle = channelTitle
                list.add(musicBean)
            }catch (e:JSONException){
                continue
            }
        }
        return list
    }
}
