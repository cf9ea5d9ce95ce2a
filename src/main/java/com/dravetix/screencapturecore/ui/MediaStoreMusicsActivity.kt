/*
 * Lists the device's audio files from the media store and returns the one the user taps. initView
 * attaches an empty adapter, runs queryMusics on a background executor, then fills the adapter and
 * toggles the empty view on the UI thread. A tap sets RESULT_OK with the chosen MusicContentInfo
 * and finishes, so the calling screen gets it in its activity result.
 */
package com.dravetix.screencapturecore.ui

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravetix.code.base.AppExecutors
import com.dravetix.code.base.BaseActivity
import com.dravetix.code.base.BaseBindingAdapter
import com.dravetix.code.base.BindingViewHolder
import com.dravetix.code.base.EmptyViewModel
import com.dravetix.code.utils.contentresolver.MusicContentInfo
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.databinding.ScActivityMediaStoreMusicsBinding
import com.dravetix.screencapturecore.databinding.ScItemMediaStoreMusicBinding

/** Lists the device's audio from the media store; a tap returns it as "musicContentInfo". */
@Route(path = ScNavigations.ACT_MEDIA_STORE_MUSICS)
class MediaStoreMusicsActivity : BaseActivity<ScActivityMediaStoreMusicsBinding, EmptyViewModel>() {

    override fun getLayoutId(): Int = R.layout.sc_activity_media_store_musics

    override fun initView() {
        supportActionBar?.title = "选择音乐"
        // The adapter is attached before the query starts, so the background result only has to be
        // added to it.
        val adapter = MusicsAdapter(this)
        viewBinding.recyclerview.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerview.adapter = adapter
        // The content query runs off the main thread; every view change waits for runOnUiThread
        // below.
        AppExecutors.runNetworkIO {
            // Without the storage permission the query throws: the list stays empty.
            val musics = runCatching { queryMusics() }.getOrDefault(emptyList())
            runOnUiThread {
                adapter.addDatas(musics)
                viewBinding.emptyView.visibility = if (musics.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun initObservers() {
    }

    /**
     * Column order in the projection fixes the indexes read below: 0 is TITLE and 1 is DATA. Rows
     * come sorted by title. A null cursor gives an empty list, and `use` closes the cursor even if
     * reading throws.
     */
    private fun queryMusics(): List<MusicContentInfo> {
        val musics = mutableListOf<MusicContentInfo>()
        contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA),
            null, null, MediaStore.Audio.Media.TITLE
        )?.use {
            while (it.moveToNext()) {
                // A row without a file path is skipped, because the path is what the caller
                // receives as url.
                val path = it.getString(1) ?: continue
                musics.add(MusicContentInfo().apply {
                    title = it.getString(0)
                    url = path
                })
            }
        }
        return musics
    }

    /**
     * The Activity is kept so a row's click can set the result and finish it.
     */
    private class MusicsAdapter(val activity: Activity) : BaseBindingAdapter<ScItemMediaStoreMusicBinding, MusicContentInfo>(activity) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindingViewHolder<ScItemMediaStoreMusicBinding>(layoutInflater.inflate(R.layout.sc_item_media_store_music, parent, false))

        override fun onBindViewHolder(holder: BindingViewHolder<ScItemMediaStoreMusicBinding>, position: Int) {
            val music = list[position]
            holder.viewBinding.tvTitle.text = music.title
            holder.viewBinding.tvPath.text = music.url
            holder.viewBinding.root.setOnClickListener {
                // putExtra accepts the object only as a Serializable or Parcelable, so
                // MusicContentInfo must stay one of them.
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("musicContentInfo", music))
                activity.finish()
            }
        }
    }
}
