/*
 * Gathers the ARouter route paths of the screen-capture module and wraps each navigation in a
 * helper, so callers never build routes by hand. Fragment helpers return the object ARouter
 * resolves for a fragment route. Activity helpers either start the screen with no caller context,
 * or, in the ForResult variants, start it from a given Activity with a request code. Input reaches
 * each screen only as named string or int extras set on the route builder.
 */
package com.dravetix.screencapturecore

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter

class ScNavigations {
    companion object {
        /**
         * These paths must equal the ones the destination classes register with ARouter; otherwise
         * navigation finds no route for them.
         */
        const val ACT_MAIN = "/screencapturecore/act/main"
        const val FRAG_RECORD = "/screencapturecore/frag/record"
        const val FRAG_VIDEO_WORKS = "/screencapturecore/frag/video_works"
        const val FRAG_LOCAL_VIDEO = "/screencapturecore/frag/local_videos"
        const val FRAG_ME = "/screencapturecore/frag/me"
        const val FRAG_MY_RECORD_VIDEOS = "/screencapturecore/frag/my_record_videos"
        const val FRAG_EDITED_VIDEOS = "/screencapturecore/frag/edited_videos"
        const val FRAG_GIF_LIST = "/screencapturecore/frag/gif_list"
        const val FRAG_SCREENSHOT = "/screencapturecore/frag/screenshot"
        const val ACT_SCREENSHOT = "/screencapturecore/act/screenshot"
        const val ACT_IMAGE_EDIT = "/screencapturecore/act/image_edit"
        const val ACT_VIDEO_CUT = "/screencapturecore/act/video_cut"
        const val ACT_VIDEO_ADD_VOICE = "/screencapturecore/act/video_add_voice"
        const val ACT_VIDEO_ADD_MUSIC = "/screencapturecore/act/video_add_music"
        const val ACT_MEDIA_STORE_MUSICS = "/screencapturecore/act/media_store_music_list"
        const val ACT_AUDIO_FILE_CHOOSER = "/screencapturecore/act/audio_file_chooser"
        const val ACT_VIDEO_ADD_CAPTION = "/screencapturecore/act/video_add_catpion"
        const val ACT_VIDEO_CHANGE_SPEED = "/screencapturecore/act/video_change_speed"
        const val ACT_VIDEO_SPLICE = "/screencapturecore/act/video_splice"
        const val ACT_VIDEO_TO_GIF = "/screencapturecore/act/video_to_gif"
        const val ACT_PLAY_VIDEO = "/screencapturecore/act/play_video"
        const val ACT_GIF_PHOTO_DETAILS = "/screencapturecore/act/gif_photo_details"
        const val ACT_ABOUT = "/screencapturecore/act/about"
        const val ACT_SETTING = "/screencapturecore/act/setting"
        const val ACT_VIDEO_EDIT = "/screencapturecore/act/video_edit"

        /**
         * Passes no context or flags, so ARouter picks the context used to launch settings.
         */
        fun goActSetting() {
            ARouter.getInstance().build(ACT_SETTING)
                .navigation()
        }

        fun goActMain() {
            ARouter.getInstance().build(ACT_MAIN).navigation()
        }

        /**
         * The cast throws if navigation() returns null or something other than a Fragment, so this
         * path must map to a Fragment route; the same holds for every goFrag helper below.
         */
        fun goFragRecord(): Fragment {
            return ARouter.getInstance().build(FRAG_RECORD).navigation() as Fragment
        }

        fun goFragVideoWorks(): Fragment {
            return ARouter.getInstance().build(FRAG_VIDEO_WORKS).navigation() as Fragment
        }

        fun goFragLocalVideo(): Fragment {
            return ARouter.getInstance().build(FRAG_LOCAL_VIDEO).navigation() as Fragment
        }

        fun goFragMe(): Fragment {
            return ARouter.getInstance().build(FRAG_ME).navigation() as Fragment
        }

        fun goFragMyRecordVideos(): Fragment {
            return ARouter.getInstance().build(FRAG_MY_RECORD_VIDEOS).navigation() as Fragment
        }

        fun goFragEditedVideos(): Fragment {
            return ARouter.getInstance().build(FRAG_EDITED_VIDEOS).navigation() as Fragment
        }

        fun goFragGifList(): Fragment {
            return ARouter.getInstance().build(FRAG_GIF_LIST).navigation() as Fragment
        }

        fun goFragScreenshot(): Fragment {
            return ARouter.getInstance().build(FRAG_SCREENSHOT).navigation() as Fragment
        }

        /**
         * No caller context is passed, so the new-task flag is set here; starting an activity from
         * outside an Activity context needs it.
         */
        fun goActScreenshot() {
            ARouter.getInstance().build(ACT_SCREENSHOT).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
        }

        fun goActImageEdit() {
            ARouter.getInstance().build(ACT_IMAGE_EDIT).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
        }

        /**
         * Starting from activity with requestCode makes the result come back to that activity's
         * onActivityResult under the same code; the path and title travel as the string extras
         * "filePath" and "title".
         */
        fun goActVideoCutForResult(
            filePath: String,
            title: String,
            activity: Activity,
            requestCode: Int
        ) {
            ARouter.getInstance().build(ACT_VIDEO_CUT).withString("filePath", filePath)
                .withString("title", title).navigation(activity, requestCode)
        }

        /**
         * Same shape as the cut helper: the same two extra keys and the result delivered to
         * activity under requestCode; only the route differs.
         */
        fun goActVideoAddVoiceForResult(
            filePath: String,
            title: String,
            activity: Activity,
            requestCode: Int
        ) {
            ARouter.getInstance().build(ACT_VIDEO_ADD_VOICE).withString("filePath", filePath)
                .withString("title", title).navigation(activity, requestCode)
        }

        fun goActVideoAddMusicForResult(
            filePath: String,
            title: String,
            activity: Activity,
            requestCode: Int
        ) {
            ARouter.getInstance().build(ACT_VIDEO_ADD_MUSIC).withString("filePath", filePath)
                .withString("title", title).navigation(activity, requestCode)
        }

        /**
         * Sends no extras; whatever this screen returns arrives only through activity's
         * onActivityResult with requestCode.
         */
        fun goActMediaStoreMusicsForResult(activity: Activity, requestCode: Int) {
            ARouter.getInstance().build(ACT_MEDIA_STORE_MUSICS).navigation(activity, requestCode)
        }

        fun goActAudioFileChooserForResult(activity: Activity, requestCode: Int) {
            ARouter.getInstance().build(ACT_AUDIO_FILE_CHOOSER).navigation(activity, requestCode)
        }

        /**
         * Captioning uses the same "filePath" and "title" extras and the same result path as the
         * other editing helpers.
         */
        fun goActVideoAddCaptionForResult(
            filePath: String,
            title: String,
            activity: Activity,
            requestCode: Int
        ) {
            ARouter.getInstance().build(ACT_VIDEO_ADD_CAPTION).withString("filePath", filePath)
                .withString("title", title).navigation(activity, requestCode)
        }

        fun goActVideoChangeSpeedForResult(
            filePath: String,
            title: String,
            activity: Activity,
            requestCode: Int
        ) {
            ARouter.getInstance().build(ACT_VIDEO_CHANGE_SPEED).withString("filePath", filePath)
                .withString("title", title).navigation(activity, requestCode)
        }

        /**
         * Splicing receives only the one starting file through "filePath"; any further input has
         * to be gathered by the destination screen itself.
         */
        fun goActVideoSpliceForResult(
            filePath: String,
            title: String,
            activity: Activity,
            requestCode: Int
        ) {
            ARouter.getInstance().build(ACT_VIDEO_SPLICE).withString("filePath", filePath)
                .withString("title", title).navigation(activity, requestCode)
        }

        /**
         * Unlike the ForResult helpers, nothing comes back to the caller; the video path is sent
         * under the key "filePath", not "videoPath".
         */
        fun goActVideoToGif(videoPath: String, title: String) {
            ARouter.getInstance().build(ACT_VIDEO_TO_GIF).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("filePath", videoPath).withString("title", title).navigation()
        }

        /**
         * For example, goActPlayVideo("/a.mp4", "Clip", 1080, 1920) sets the extras
         * videoPath="/a.mp4", title="Clip", width=1080 and height=1920, and starts the player in a
         * new task.
         */
        fun goActPlayVideo(videoPath: String, title: String, width: Int, height: Int) {
            ARouter.getInstance().build(ACT_PLAY_VIDEO).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("videoPath", videoPath).withString("title", title)
                .withInt("width", width).withInt("height", height).navigation()
        }


        /**
         * The path goes under the key "path", which differs from both the "filePath" and
         * "videoPath" keys used above.
         */
        fun goActGifPhotoDetails(path: String) {
            ARouter.getInstance().build(ACT_GIF_PHOTO_DETAILS)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("path", path)
                .navigation()
        }

        /**
         * Like the settings helper, this one uses no flags and no caller context.
         */
        fun goActAbout() {
            ARouter.getInstance().build(ACT_ABOUT).navigation()
        }
    }
}
