/*
 * Registers the routes of the screencapturecore group into ARouter's route map. There are fourteen
 * activity paths and five fragment paths, each keyed by an ScNavigations constant and tied to the
 * class it opens. ARouter$$Root$$app lists this class under the group key "screencapturecore".
 * ARouter calls loadInto the first time a path of that group is requested, then resolves
 * navigation from the filled map. Every entry carries the same group string and the same trailing
 * arguments, and that string must match the root's key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dravetix.screencapturecore.ScNavigations;
import com.dravetix.screencapturecore.ui.AboutActivity;
import com.dravetix.screencapturecore.ui.GifListFragment;
import com.dravetix.screencapturecore.ui.GifPhotoDetailsActivity;
import com.dravetix.screencapturecore.ui.LocalVideosFragment;
import com.dravetix.screencapturecore.ui.MainActivity;
import com.dravetix.screencapturecore.ui.MediaStoreMusicsActivity;
import com.dravetix.screencapturecore.ui.MyRecordVideosFragment;
import com.dravetix.screencapturecore.ui.PlayVideoActivity;
import com.dravetix.screencapturecore.ui.RecordFragment;
import com.dravetix.screencapturecore.ui.ScreenshotFragment;
import com.dravetix.screencapturecore.ui.SettingActivity;
import com.dravetix.screencapturecore.ui.VideoAddMusicActivity;
import com.dravetix.screencapturecore.ui.VideoAddVoiceActivity;
import com.dravetix.screencapturecore.ui.VideoAddWatermarkActivity;
import com.dravetix.screencapturecore.ui.VideoChangeSpeedActivity;
import com.dravetix.screencapturecore.ui.VideoCutActivity;
import com.dravetix.screencapturecore.ui.VideoEditActivity;
import com.dravetix.screencapturecore.ui.VideoSpliceActivity;
import com.dravetix.screencapturecore.ui.VideoToGifActivity;
import java.util.Map;

/**
 * Route table of group screencapturecore, in the shape ARouter's route processor generates from the
 * {@code @Route} annotations (that processor does not take androidx fragments, so it is kept here).
 */
public class ARouter$$Group$$screencapturecore implements IRouteGroup {
  /**
   * ARouter passes in its shared path-to-RouteMeta map. Each put adds to it, and a key already
   * present is replaced by the later entry, so two constants with the same value would leave only
   * the last class reachable.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Activity entries: ARouter starts the listed class with an Intent when its path is navigated
    // to. The path appears twice, once as the map key and once inside the RouteMeta.
    atlas.put(ScNavigations.ACT_ABOUT, RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, ScNavigations.ACT_ABOUT, "screencapturecore", null, -1, -2147483648));
    atlas.put(ScNavigations.ACT_GIF_PHOTO_DETAILS, RouteMeta.build(RouteType.ACTIVITY, GifPhotoDetailsActivity.class, ScNavigations.ACT_GIF_PHOTO_DETAILS, "screencapturecore", null, -1, -2147483648));
    atlas.put(ScNavigations.ACT_MAIN, RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, ScNavigations.ACT_MAIN, "screencapturecore", null, -1, -2147483648));
    atlas.put(ScNavigations.ACT_MEDIA_STORE_MUSICS, RouteMeta.build(RouteType.ACTIVITY, MediaStoreMusicsActivity.class, ScNavigations.ACT_MEDIA_STORE_MUSICS, "screencapturecore", null, -1, -2147483648));
    atlas.put(ScNavigations.ACT_PLAY_VIDEO, RouteMeta.build(RouteType.ACTIVITY, PlayVideoActivity.class, ScNavigations.ACT_PLAY_VIDEO, "screencapturecore", null, -1, -2147483648));
    atlas.put(ScNavigations.ACT_SETTING, RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, ScNavigations.ACT_SETTING, "screencapturecore", null, -1, -2147483648));
    // The caption path is served by VideoAddWatermarkActivity, so navigating to
    // ACT_VIDEO_ADD_CAPTION opens that screen.
    atlas.put(ScNavigations.ACT_VIDEO_ADD_CAPTION, RouteMeta.build(RouteType.ACTIVITY, VideoAddWatermarkActivity.class, ScNavigations.ACT_VIDEO_ADD_CAPTION, "screencapturecore", null, -1, -2147483648));
    atlas.put(ScNavigations.ACT_VIDEO_ADD_MUSIC, RouteMeta.build(RouteType.ACTIVITY, VideoAddMusicActivity.class, ScNavigations.ACT_VIDEO_ADD_MUSIC, "screencapturecore", null, -1, -2147483648));
    atlas.put(ScNavigations.ACT_VIDEO_ADD_VOICE, RouteMeta.build(RouteType.ACTIVITY, VideoAddVoiceActivity.class, ScNavigations.ACT_VIDEO_ADD_VOICE, "screencapturecore", null, -1, -2147483648));
    atlas.put(ScNavigations.ACT_VIDEO_CHANGE_SPEED, RouteMeta.build(RouteType.ACTIVITY, VideoChangeSpeedActivity.class, ScNavigations.ACT_VIDEO_CHANGE_SPEED, "screencapturecore", null, -1, -2147483648));
    atlas.put(ScNavigations.ACT_VIDEO_CUT, RouteMeta.build(RouteType.ACTIVITY, VideoCutActivity.class, ScNavigations.ACT_VIDEO_CUT, "screencapturecore", null, -1, -2147483648));
    atlas.put(ScNavigations.ACT_VIDEO_EDIT, RouteMeta.build(RouteType.ACTIVITY, VideoEditActivity.class, ScNavigations.ACT_VIDEO_EDIT, "screencapturecore", null, -1, -2147483648));
    atlas.put(ScNavigations.ACT_VIDEO_SPLICE, RouteMeta.build(RouteType.ACTIVITY, VideoSpliceActivity.class, ScNavigations.ACT_VIDEO_SPLICE, "screencapturecore", null, -1, -2147483648));
    atlas.put(ScNavigations.ACT_VIDEO_TO_GIF, RouteMeta.build(RouteType.ACTIVITY, VideoToGifActivity.class, ScNavigations.ACT_VIDEO_TO_GIF, "screencapturecore", null, -1, -2147483648));
    // Fragment entries: for these, navigation() starts nothing and returns a new instance of the
    // class, created reflectively. Each listed fragment therefore needs a public no-argument
    // constructor, and the caller must add the returned fragment to a container itself.
    atlas.put(ScNavigations.FRAG_GIF_LIST, RouteMeta.build(RouteType.FRAGMENT, GifListFragment.class, ScNavigations.FRAG_GIF_LIST, "screencapturecore", null, -1, -2147483648));
    atlas.put(ScNavigations.FRAG_LOCAL_VIDEO, RouteMeta.build(RouteType.FRAGMENT, LocalVideosFragment.class, ScNavigations.FRAG_LOCAL_VIDEO, "screencapturecore", null, -1, -2147483648));
    atlas.put(ScNavigations.FRAG_MY_RECORD_VIDEOS, RouteMeta.build(RouteType.FRAGMENT, MyRecordVideosFragment.class, ScNavigations.FRAG_MY_RECORD_VIDEOS, "screencapturecore", null, -1, -2147483648));
    atlas.put(ScNavigations.FRAG_RECORD, RouteMeta.build(RouteType.FRAGMENT, RecordFragment.class, ScNavigations.FRAG_RECORD, "screencapturecore", null, -1, -2147483648));
    atlas.put(ScNavigations.FRAG_SCREENSHOT, RouteMeta.build(RouteType.FRAGMENT, ScreenshotFragment.class, ScNavigations.FRAG_SCREENSHOT, "screencapturecore", null, -1, -2147483648));
  }
}
