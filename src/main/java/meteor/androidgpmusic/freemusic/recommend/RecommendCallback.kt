/*
 * Reports the result of loading recommended tracks: the list on success, nothing on failure.
 */
package meteor.androidgpmusic.freemusic.recommend

import meteor.androidgpmusic.freemusic.module.MusicBean

interface RecommendCallback {
    fun loadSuccess(list: List<MusicBean>)

    fun loadFail()
}
