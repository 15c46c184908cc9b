/*
 * Shows recommended tracks in a RecyclerView, one row per MusicBean, and setData replaces the
 * whole list and redraws every row. Each row shows channel and title, loads a cover when the
 * thumbnail contains "http", and wires three taps: the row queues the adapter's current list with
 * that track and starts playback, the download icon starts a download, and the more icon opens a
 * bottom menu. Because the holder is an inner class, its click handlers read musicList as it
 * stands at tap time.
 */
package meteor.androidgpmusic.freemusic.recommend

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import meteor.androidgpmusic.freemusic.R
import meteor.androidgpmusic.freemusic.dialog.BottomMoreDialog
import meteor.androidgpmusic.freemusic.download.custom.DownloadUtil
import meteor.androidgpmusic.freemusic.module.MusicBean
import meteor.androidgpmusic.freemusic.player.QueueLab
import meteor.androidgpmusic.freemusic.player.YTService
import meteor.androidgpmusic.freemusic.sp.SuperSp
import meteor.androidgpmusic.freemusic.util.ImageUtil

class RecommendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A single list instance that setData clears and refills, so click handlers holding the
     * adapter see the current contents.
     */
    val musicList: MutableList<MusicBean> = arrayListOf()

    fun setData(list: List<MusicBean>) {
        this.musicList.clear()
        this.musicList.addAll(list)
        notifyDataSetChanged()
    }

    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recommend_list_item, parent, false)
        // Keeps the parent's context, which the click handlers later cast to Activity and
        // AppCompatActivity; a ClassCastException follows if it is neither.
        return RecommendViewHolder(view, parent.context)
    }

    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecommendViewHolder) {
            holder.bind(this.musicList.get(position))
        }
    }

    
    override fun getItemCount(): Int {
        return this.musicList.size
    }

    inner class RecommendViewHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView) {
        private val mContext: Context
        private val channel_tv: TextView
        private val title_tv: TextView
        private val mMore: ImageView
        private val ic_cover: ImageView
        private val iv_down: ImageView
        private val mRoot: View?

        init {
            this.mContext = context
            this.channel_tv = itemView.findViewById(R.id.channel_tv)
            this.title_tv = itemView.findViewById(R.id.title_tv)
            this.mMore = itemView.findViewById(R.id.more_iv)
            this.ic_cover = itemView.findViewById(R.id.ic_cover)
            this.iv_down = itemView.findViewById(R.id.iv_down)
            this.mRoot = itemView.findViewById(R.id.ll_root)
            // Decided once per holder, not per bind.
            if (SuperSp.isDownloadEnable(this.mContext) && SuperSp.isDownloadWork(this.mContext)) {
                this.iv_down.visibility = View.VISIBLE
            } else {
                this.iv_down.visibility = View.GONE
            }
        }

        fun bind(musicBean: MusicBean) {
            this.channel_tv.text = musicBean.channelTitle
            this.title_tv.text = musicBean.title
            val url = musicBean.thumbnails
            if (url != null) {
                // A thumbnail without "http" in it leaves the cover image untouched.
                if (url.contains("http")) {
                    ImageUtil.loadImage(this.mContext, url, ic_cover)
                }
            }
            if (this.mRoot != null) {
                // Queues the whole list together with the chosen track before starting the player
                // service for that track.
                this.mRoot.setOnClickListener { QueueLab.getQueueLab().addMusicListToQueue(musicList, musicBean) ; YTService.start(mContext, musicBean) }
            }
            iv_down.setOnClickListener {
                // Settings are checked again at tap time because the icon's visibility was fixed
                // when the holder was built and may no longer match.
                if (SuperSp.isDownloadEnable(mContext) && SuperSp.isDownloadWork(mContext)) {
                    DownloadUtil.startDownload((mContext as Activity), musicBean)
                }
            }
            mMore.setOnClickListener {BottomMoreDialog.newInstance(musicBean, false).show((mContext as AppCompatActivity).getSupportFragmentManager(), "dialog")}
        }
    }
}
