/*
 * Maps Android layout resource ids and view tags to the binding classes that bind them, for the
 * androidx data binding library. A static SparseIntArray turns each of 45 R.layout ids into a
 * local key from 1 to 45. getDataBinder switches on that key, checks the root view's tag against
 * the one string expected for that layout, and constructs the matching binding class; it throws
 * when the tag is absent or different. getLayoutId works the other way, from tag string back to
 * R.layout id, through a HashMap held in a nested class. The two tables and the switch must list
 * the same layouts with the same tag strings, and the shown methods only read them once class
 * initialization has filled them.
 */
package com.dravetix.screencapturecore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravetix.screencapturecore.databinding.ActivityGifPhotoDetailsBindingImpl;
import com.dravetix.screencapturecore.databinding.ActivitySettingBindingImpl;
import com.dravetix.screencapturecore.databinding.ForegroundNotificationBindingImpl;
import com.dravetix.screencapturecore.databinding.ForegroundNotificationExpandedBindingImpl;
import com.dravetix.screencapturecore.databinding.ItemVideoEditMemuBindingImpl;
import com.dravetix.screencapturecore.databinding.NotificationFloatwindowBindingImpl;
import com.dravetix.screencapturecore.databinding.ScActivityAboutBindingImpl;
import com.dravetix.screencapturecore.databinding.ScActivityAudioFileChooserBindingImpl;
import com.dravetix.screencapturecore.databinding.ScActivityImageEditBindingImpl;
import com.dravetix.screencapturecore.databinding.ScActivityMainBindingImpl;
import com.dravetix.screencapturecore.databinding.ScActivityMediaStoreMusicsBindingImpl;
import com.dravetix.screencapturecore.databinding.ScActivityPlayVideoBindingImpl;
import com.dravetix.screencapturecore.databinding.ScActivityScreenshotBindingImpl;
import com.dravetix.screencapturecore.databinding.ScActivityVideoAddCaptionBindingImpl;
import com.dravetix.screencapturecore.databinding.ScActivityVideoAddMusicBindingImpl;
import com.dravetix.screencapturecore.databinding.ScActivityVideoAddVoiceBindingImpl;
import com.dravetix.screencapturecore.databinding.ScActivityVideoChangeSpeedBindingImpl;
import com.dravetix.screencapturecore.databinding.ScActivityVideoCutBindingImpl;
import com.dravetix.screencapturecore.databinding.ScActivityVideoEditBindingImpl;
import com.dravetix.screencapturecore.databinding.ScActivityVideoSpliceBindingImpl;
import com.dravetix.screencapturecore.databinding.ScActivityVideoToGifBindingImpl;
import com.dravetix.screencapturecore.databinding.ScBottomSheetImageOperationBindingImpl;
import com.dravetix.screencapturecore.databinding.ScBottomSheetVideoOperationBindingImpl;
import com.dravetix.screencapturecore.databinding.ScDlgAddCaptionBindingImpl;
import com.dravetix.screencapturecore.databinding.ScDlgShowGifBindingImpl;
import com.dravetix.screencapturecore.databinding.ScDlgVideoMoreOperationBindingImpl;
import com.dravetix.screencapturecore.databinding.ScFloatWindowControlBindingImpl;
import com.dravetix.screencapturecore.databinding.ScFloatWindowToolpanelBindingImpl;
import com.dravetix.screencapturecore.databinding.ScFragmentEditedVideosBindingImpl;
import com.dravetix.screencapturecore.databinding.ScFragmentGifListBindingImpl;
import com.dravetix.screencapturecore.databinding.ScFragmentLocalVideoBindingImpl;
import com.dravetix.screencapturecore.databinding.ScFragmentMeBindingImpl;
import com.dravetix.screencapturecore.databinding.ScFragmentMyRecordVideosBindingImpl;
import com.dravetix.screencapturecore.databinding.ScFragmentRecordBindingImpl;
import com.dravetix.screencapturecore.databinding.ScFragmentScreenshotBindingImpl;
import com.dravetix.screencapturecore.databinding.ScFragmentVideoWorksBindingImpl;
import com.dravetix.screencapturecore.databinding.ScItemAudioFileBindingImpl;
import com.dravetix.screencapturecore.databinding.ScItemDirectoryBindingImpl;
import com.dravetix.screencapturecore.databinding.ScItemGifBindingImpl;
import com.dravetix.screencapturecore.databinding.ScItemLocalVideoBindingImpl;
import com.dravetix.screencapturecore.databinding.ScItemMediaStoreMusicBindingImpl;
import com.dravetix.screencapturecore.databinding.ScItemScreenshotBindingImpl;
import com.dravetix.screencapturecore.databinding.ScItemToConcatVideoBindingImpl;
import com.dravetix.screencapturecore.databinding.ScItemVideoListBindingImpl;
import com.dravetix.screencapturecore.databinding.ScItemZimuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the DataBinderMapper lookup hooks. The class has no instance fields, so any instance
 * answers from the same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local keys run densely from 1 to 45, one per layout, in the same order as the static block and
   * the switch below. Zero is never a key because SparseIntArray.get returns 0 for an R.layout id
   * it does not hold, and getDataBinder reads that 0 as an unregistered layout. Two constants with
   * the same value would stop the switch from compiling, because of duplicate case labels.
   */
  private static final int LAYOUT_ACTIVITYGIFPHOTODETAILS = 1;

  private static final int LAYOUT_ACTIVITYSETTING = 2;

  private static final int LAYOUT_FOREGROUNDNOTIFICATION = 3;

  private static final int LAYOUT_FOREGROUNDNOTIFICATIONEXPANDED = 4;

  private static final int LAYOUT_ITEMVIDEOEDITMEMU = 5;

  private static final int LAYOUT_NOTIFICATIONFLOATWINDOW = 6;

  private static final int LAYOUT_SCACTIVITYABOUT = 7;

  private static final int LAYOUT_SCACTIVITYAUDIOFILECHOOSER = 8;

  private static final int LAYOUT_SCACTIVITYIMAGEEDIT = 9;

  private static final int LAYOUT_SCACTIVITYMAIN = 10;

  private static final int LAYOUT_SCACTIVITYMEDIASTOREMUSICS = 11;

  private static final int LAYOUT_SCACTIVITYPLAYVIDEO = 12;

  private static final int LAYOUT_SCACTIVITYSCREENSHOT = 13;

  private static final int LAYOUT_SCACTIVITYVIDEOADDCAPTION = 14;

  private static final int LAYOUT_SCACTIVITYVIDEOADDMUSIC = 15;

  private static final int LAYOUT_SCACTIVITYVIDEOADDVOICE = 16;

  private static final int LAYOUT_SCACTIVITYVIDEOCHANGESPEED = 17;

  private static final int LAYOUT_SCACTIVITYVIDEOCUT = 18;

  private static final int LAYOUT_SCACTIVITYVIDEOEDIT = 19;

  private static final int LAYOUT_SCACTIVITYVIDEOSPLICE = 20;

  private static final int LAYOUT_SCACTIVITYVIDEOTOGIF = 21;

  private static final int LAYOUT_SCBOTTOMSHEETIMAGEOPERATION = 22;

  private static final int LAYOUT_SCBOTTOMSHEETVIDEOOPERATION = 23;

  private static final int LAYOUT_SCDLGADDCAPTION = 24;

  private static final int LAYOUT_SCDLGSHOWGIF = 25;

  private static final int LAYOUT_SCDLGVIDEOMOREOPERATION = 26;

  private static final int LAYOUT_SCFLOATWINDOWCONTROL = 27;

  private static final int LAYOUT_SCFLOATWINDOWTOOLPANEL = 28;

  private static final int LAYOUT_SCFRAGMENTEDITEDVIDEOS = 29;

  private static final int LAYOUT_SCFRAGMENTGIFLIST = 30;

  private static final int LAYOUT_SCFRAGMENTLOCALVIDEO = 31;

  private static final int LAYOUT_SCFRAGMENTME = 32;

  private static final int LAYOUT_SCFRAGMENTMYRECORDVIDEOS = 33;

  private static final int LAYOUT_SCFRAGMENTRECORD = 34;

  private static final int LAYOUT_SCFRAGMENTSCREENSHOT = 35;

  private static final int LAYOUT_SCFRAGMENTVIDEOWORKS = 36;

  private static final int LAYOUT_SCITEMAUDIOFILE = 37;

  private static final int LAYOUT_SCITEMDIRECTORY = 38;

  private static final int LAYOUT_SCITEMGIF = 39;

  private static final int LAYOUT_SCITEMLOCALVIDEO = 40;

  private static final int LAYOUT_SCITEMMEDIASTOREMUSIC = 41;

  private static final int LAYOUT_SCITEMSCREENSHOT = 42;

  private static final int LAYOUT_SCITEMTOCONCATVIDEO = 43;

  private static final int LAYOUT_SCITEMVIDEOLIST = 44;

  /**
   * Highest key, 45, equal to the number of registered layouts. A new layout needs a new constant
   * here (46), an entry in both lookup tables, a case in the switch and an import of its binding
   * class; otherwise one of the lookups misses it.
   */
  private static final int LAYOUT_SCITEMZIMU = 45;

  /**
   * Translates an R.layout id into a local key. 45 is only the initial capacity, so entries beyond
   * it still fit because the array grows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Keys are R.layout ids and values are the local keys. Putting the same R.layout id twice
    // would keep only the later value, so each layout appears once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gif_photo_details, LAYOUT_ACTIVITYGIFPHOTODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.foreground_notification, LAYOUT_FOREGROUNDNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.foreground_notification_expanded, LAYOUT_FOREGROUNDNOTIFICATIONEXPANDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_edit_memu, LAYOUT_ITEMVIDEOEDITMEMU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_floatwindow, LAYOUT_NOTIFICATIONFLOATWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_about, LAYOUT_SCACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_audio_file_chooser, LAYOUT_SCACTIVITYAUDIOFILECHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_image_edit, LAYOUT_SCACTIVITYIMAGEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_main, LAYOUT_SCACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_media_store_musics, LAYOUT_SCACTIVITYMEDIASTOREMUSICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_play_video, LAYOUT_SCACTIVITYPLAYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_screenshot, LAYOUT_SCACTIVITYSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_add_caption, LAYOUT_SCACTIVITYVIDEOADDCAPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_add_music, LAYOUT_SCACTIVITYVIDEOADDMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_add_voice, LAYOUT_SCACTIVITYVIDEOADDVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_change_speed, LAYOUT_SCACTIVITYVIDEOCHANGESPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_cut, LAYOUT_SCACTIVITYVIDEOCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_edit, LAYOUT_SCACTIVITYVIDEOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_splice, LAYOUT_SCACTIVITYVIDEOSPLICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_to_gif, LAYOUT_SCACTIVITYVIDEOTOGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_bottom_sheet_image_operation, LAYOUT_SCBOTTOMSHEETIMAGEOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_bottom_sheet_video_operation, LAYOUT_SCBOTTOMSHEETVIDEOOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_dlg_add_caption, LAYOUT_SCDLGADDCAPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_dlg_show_gif, LAYOUT_SCDLGSHOWGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_dlg_video_more_operation, LAYOUT_SCDLGVIDEOMOREOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_float_window_control, LAYOUT_SCFLOATWINDOWCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_float_window_toolpanel, LAYOUT_SCFLOATWINDOWTOOLPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_edited_videos, LAYOUT_SCFRAGMENTEDITEDVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_gif_list, LAYOUT_SCFRAGMENTGIFLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_local_video, LAYOUT_SCFRAGMENTLOCALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_me, LAYOUT_SCFRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_my_record_videos, LAYOUT_SCFRAGMENTMYRECORDVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_record, LAYOUT_SCFRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_screenshot, LAYOUT_SCFRAGMENTSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_video_works, LAYOUT_SCFRAGMENTVIDEOWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_audio_file, LAYOUT_SCITEMAUDIOFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_directory, LAYOUT_SCITEMDIRECTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_gif, LAYOUT_SCITEMGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_local_video, LAYOUT_SCITEMLOCALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_media_store_music, LAYOUT_SCITEMMEDIASTOREMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_screenshot, LAYOUT_SCITEMSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_to_concat_video, LAYOUT_SCITEMTOCONCATVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_video_list, LAYOUT_SCITEMVIDEOLIST);
    // Last of the 45 entries. This block runs once, during class initialization, before any
    // getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_zimu, LAYOUT_SCITEMZIMU);
  }

  /**
   * Builds the binding for a single root view. The R.layout id picks a case, and inside it the
   * view's tag must equal exactly one string. A match returns a new binding built from component
   * and view, and a mismatch throws. Layout ids missing from the table return null rather than
   * throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id not in the table, SparseIntArray.get yields its default of 0. Such an id then
    // skips the whole block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered here, so views of other
      // layouts are never asked for one. For a registered layout, a null view fails on this getTag
      // call before any case is reached.
      final Object tag = view.getTag();
      // An untagged root of a registered layout is an error rather than a missing binding. It
      // surfaces as an unchecked exception instead of a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below has the same shape. The tag string is the resource name written as
      // layout/<name>_0, and it has to equal the key used for that layout in InnerLayoutIdLookup,
      // or getLayoutId and this method disagree.
      switch(localizedLayoutId) {
        // Each case ends in a return or a throw, so no case falls through into the next, even
        // though none ends with break.
        case  LAYOUT_ACTIVITYGIFPHOTODETAILS: {
          // Worked case: R.layout.activity_gif_photo_details maps to key 1, and a view tagged
          // "layout/activity_gif_photo_details_0" passes this check and gets a new
          // ActivityGifPhotoDetailsBindingImpl. equals is called on the literal, so a tag of
          // another type, such as an Integer, just fails the check instead of causing a
          // ClassCastException.
          if ("layout/activity_gif_photo_details_0".equals(tag)) {
            return new ActivityGifPhotoDetailsBindingImpl(component, view);
          }
          // Reached when the tag is present but different. The message names the expected layout
          // and appends the received tag through string concatenation. A view tagged for
          // activity_setting but passed with this layout's id would report "Received:
          // layout/activity_setting_0".
          throw new IllegalArgumentException("The tag for activity_gif_photo_details is invalid. Received: " + tag);
        }
        // Key 2. Like every case, it checks only the tag, not the view's class or children, before
        // handing the view to the binding constructor.
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // foreground_notification (key 3) and foreground_notification_expanded (key 4) are
        // separate layouts with separate tags. A view carrying one tag under the other layout's id
        // throws rather than getting the other binding class.
        case  LAYOUT_FOREGROUNDNOTIFICATION: {
          if ("layout/foreground_notification_0".equals(tag)) {
            return new ForegroundNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for foreground_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FOREGROUNDNOTIFICATIONEXPANDED: {
          if ("layout/foreground_notification_expanded_0".equals(tag)) {
            return new ForegroundNotificationExpandedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for foreground_notification_expanded is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOEDITMEMU: {
          if ("layout/item_video_edit_memu_0".equals(tag)) {
            return new ItemVideoEditMemuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_edit_memu is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONFLOATWINDOW: {
          if ("layout/notification_floatwindow_0".equals(tag)) {
            return new NotificationFloatwindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_floatwindow is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYABOUT: {
          if ("layout/sc_activity_about_0".equals(tag)) {
            return new ScActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYAUDIOFILECHOOSER: {
          if ("layout/sc_activity_audio_file_chooser_0".equals(tag)) {
            return new ScActivityAudioFileChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_audio_file_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYIMAGEEDIT: {
          if ("layout/sc_activity_image_edit_0".equals(tag)) {
            return new ScActivityImageEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_image_edit is invalid. Received: " + tag);
        }
        // Key 10. For example, a view tagged "layout/sc_activity_about_0" passed with this
        // layout's id throws with "The tag for sc_activity_main is invalid. Received:
        // layout/sc_activity_about_0".
        case  LAYOUT_SCACTIVITYMAIN: {
          if ("layout/sc_activity_main_0".equals(tag)) {
            return new ScActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYMEDIASTOREMUSICS: {
          if ("layout/sc_activity_media_store_musics_0".equals(tag)) {
            return new ScActivityMediaStoreMusicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_media_store_musics is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYPLAYVIDEO: {
          if ("layout/sc_activity_play_video_0".equals(tag)) {
            return new ScActivityPlayVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_play_video is invalid. Received: " + tag);
        }
        // sc_activity_screenshot (key 13) and sc_fragment_screenshot (key 35) are distinct layouts
        // with distinct tags and binding classes, and neither tag is accepted by the other's case.
        case  LAYOUT_SCACTIVITYSCREENSHOT: {
          if ("layout/sc_activity_screenshot_0".equals(tag)) {
            return new ScActivityScreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_screenshot is invalid. Received: " + tag);
        }
        // Key 14. No binding is cached: each call constructs a new object, so two calls with the
        // same view return two distinct bindings.
        case  LAYOUT_SCACTIVITYVIDEOADDCAPTION: {
          if ("layout/sc_activity_video_add_caption_0".equals(tag)) {
            return new ScActivityVideoAddCaptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_add_caption is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOADDMUSIC: {
          if ("layout/sc_activity_video_add_music_0".equals(tag)) {
            return new ScActivityVideoAddMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_add_music is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOADDVOICE: {
          if ("layout/sc_activity_video_add_voice_0".equals(tag)) {
            return new ScActivityVideoAddVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_add_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOCHANGESPEED: {
          if ("layout/sc_activity_video_change_speed_0".equals(tag)) {
            return new ScActivityVideoChangeSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_change_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOCUT: {
          if ("layout/sc_activity_video_cut_0".equals(tag)) {
            return new ScActivityVideoCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOEDIT: {
          if ("layout/sc_activity_video_edit_0".equals(tag)) {
            return new ScActivityVideoEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOSPLICE: {
          if ("layout/sc_activity_video_splice_0".equals(tag)) {
            return new ScActivityVideoSpliceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_splice is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOTOGIF: {
          if ("layout/sc_activity_video_to_gif_0".equals(tag)) {
            return new ScActivityVideoToGifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_to_gif is invalid. Received: " + tag);
        }
        // Key 22. component is handed to the constructor as given, null included; this method adds
        // no check on it.
        case  LAYOUT_SCBOTTOMSHEETIMAGEOPERATION: {
          if ("layout/sc_bottom_sheet_image_operation_0".equals(tag)) {
            return new ScBottomSheetImageOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_bottom_sheet_image_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_SCBOTTOMSHEETVIDEOOPERATION: {
          if ("layout/sc_bottom_sheet_video_operation_0".equals(tag)) {
            return new ScBottomSheetVideoOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_bottom_sheet_video_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_SCDLGADDCAPTION: {
          if ("layout/sc_dlg_add_caption_0".equals(tag)) {
            return new ScDlgAddCaptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_dlg_add_caption is invalid. Received: " + tag);
        }
        case  LAYOUT_SCDLGSHOWGIF: {
          if ("layout/sc_dlg_show_gif_0".equals(tag)) {
            return new ScDlgShowGifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_dlg_show_gif is invalid. Received: " + tag);
        }
        case  LAYOUT_SCDLGVIDEOMOREOPERATION: {
          if ("layout/sc_dlg_video_more_operation_0".equals(tag)) {
            return new ScDlgVideoMoreOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_dlg_video_more_operation is invalid. Received: " + tag);
        }
        // Key 27. The same view and component reach the constructor unchanged; only the tag
        // decides whether construction happens.
        case  LAYOUT_SCFLOATWINDOWCONTROL: {
          if ("layout/sc_float_window_control_0".equals(tag)) {
            return new ScFloatWindowControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_float_window_control is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFLOATWINDOWTOOLPANEL: {
          if ("layout/sc_float_window_toolpanel_0".equals(tag)) {
            return new ScFloatWindowToolpanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_float_window_toolpanel is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTEDITEDVIDEOS: {
          if ("layout/sc_fragment_edited_videos_0".equals(tag)) {
            return new ScFragmentEditedVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_edited_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTGIFLIST: {
          if ("layout/sc_fragment_gif_list_0".equals(tag)) {
            return new ScFragmentGifListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_gif_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTLOCALVIDEO: {
          if ("layout/sc_fragment_local_video_0".equals(tag)) {
            return new ScFragmentLocalVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_local_video is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTME: {
          if ("layout/sc_fragment_me_0".equals(tag)) {
            return new ScFragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTMYRECORDVIDEOS: {
          if ("layout/sc_fragment_my_record_videos_0".equals(tag)) {
            return new ScFragmentMyRecordVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_my_record_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTRECORD: {
          if ("layout/sc_fragment_record_0".equals(tag)) {
            return new ScFragmentRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_record is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTSCREENSHOT: {
          if ("layout/sc_fragment_screenshot_0".equals(tag)) {
            return new ScFragmentScreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_screenshot is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTVIDEOWORKS: {
          if ("layout/sc_fragment_video_works_0".equals(tag)) {
            return new ScFragmentVideoWorksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_video_works is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMAUDIOFILE: {
          if ("layout/sc_item_audio_file_0".equals(tag)) {
            return new ScItemAudioFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_audio_file is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMDIRECTORY: {
          if ("layout/sc_item_directory_0".equals(tag)) {
            return new ScItemDirectoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_directory is invalid. Received: " + tag);
        }
        // Key 39. The tag compare is exact and case-sensitive, so "layout/sc_item_gif_1" or
        // "Layout/sc_item_gif_0" would throw here.
        case  LAYOUT_SCITEMGIF: {
          if ("layout/sc_item_gif_0".equals(tag)) {
            return new ScItemGifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_gif is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMLOCALVIDEO: {
          if ("layout/sc_item_local_video_0".equals(tag)) {
            return new ScItemLocalVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_local_video is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMMEDIASTOREMUSIC: {
          if ("layout/sc_item_media_store_music_0".equals(tag)) {
            return new ScItemMediaStoreMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_media_store_music is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMSCREENSHOT: {
          if ("layout/sc_item_screenshot_0".equals(tag)) {
            return new ScItemScreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_screenshot is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMTOCONCATVIDEO: {
          if ("layout/sc_item_to_concat_video_0".equals(tag)) {
            return new ScItemToConcatVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_to_concat_video is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMVIDEOLIST: {
          if ("layout/sc_item_video_list_0".equals(tag)) {
            return new ScItemVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_video_list is invalid. Received: " + tag);
        }
        // Last case, key 45. A new layout's case goes after it, with the same tag pattern and the
        // same exception text.
        case  LAYOUT_SCITEMZIMU: {
          if ("layout/sc_item_zimu_0".equals(tag)) {
            return new ScItemZimuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_zimu is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP. Each key from 1 to 45 has
    // a case that returns or throws, so a registered id never gets here.
    return null;
  }

  /**
   * Variant taking several root views. Only views[0] is inspected, and because the switch has no
   * cases, the result is null for every input, whether the layout is registered or not. Its only
   * other effects are the untagged-view exception, and a NullPointerException when views[0] itself
   * is null for a registered layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] access below cannot go
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 means the id is not one of the 45 registered
    // layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of views[1] onward are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, control leaves the switch at once and reaches the return null below,
      // even for a tagged view of a registered layout.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id, using the same tag strings that
   * getDataBinder checks. Example: "layout/sc_item_zimu_0" yields R.layout.sc_item_zimu, which
   * INTERNAL_LAYOUT_ID_LOOKUP maps to 45. That key's case then constructs ScItemZimuBindingImpl
   * for a view with that tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. 0 is also the answer for an unknown tag, so
    // callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // The first lookup here loads InnerLayoutIdLookup and runs its static block, so that map is
    // built only once a non-null tag is looked up. Matching is exact String equality, including
    // the _0 suffix and letter case.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored Integer. The null test guards the unboxing, which would otherwise throw a
    // NullPointerException for a missing tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns an id into the name registered for it in InnerBrLookup. Only id 0 is registered, mapping
   * to "_all"; any other id returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below. The list is new on each call, so changes a
    // caller makes to it do not carry over to later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper comes first and the com.dravetix.code mapper second. A fresh instance
    // of each is created on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dravetix.code.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. As a static nested class it is initialized on first use, here
   * the first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 2, though only one entry is stored.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Key 0 is the only entry, so convertBrIdToString(0) returns "_all" and every other id
      // returns null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table, initialized by the first getLayoutId call that passes a
   * non-null tag. Its 45 entries invert the tag checks in getDataBinder and are keyed by the same
   * strings.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor, initial capacity 45 rounds up to a 64-bucket table with a
     * resize threshold of 48. The 45 entries therefore fit without rehashing; past 48 entries the
     * map grows on its own.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each value is an R.layout id that is also a key in INTERNAL_LAYOUT_ID_LOOKUP, so a tag
      // found here leads to a local key from 1 to 45 and to a case in getDataBinder.
      sKeys.put("layout/activity_gif_photo_details_0", R.layout.activity_gif_photo_details);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/foreground_notification_0", R.layout.foreground_notification);
      sKeys.put("layout/foreground_notification_expanded_0", R.layout.foreground_notification_expanded);
      sKeys.put("layout/item_video_edit_memu_0", R.layout.item_video_edit_memu);
      sKeys.put("layout/notification_floatwindow_0", R.layout.notification_floatwindow);
      sKeys.put("layout/sc_activity_about_0", R.layout.sc_activity_about);
      sKeys.put("layout/sc_activity_audio_file_chooser_0", R.layout.sc_activity_audio_file_chooser);
      sKeys.put("layout/sc_activity_image_edit_0", R.layout.sc_activity_image_edit);
      sKeys.put("layout/sc_activity_main_0", R.layout.sc_activity_main);
      sKeys.put("layout/sc_activity_media_store_musics_0", R.layout.sc_activity_media_store_musics);
      sKeys.put("layout/sc_activity_play_video_0", R.layout.sc_activity_play_video);
      sKeys.put("layout/sc_activity_screenshot_0", R.layout.sc_activity_screenshot);
      sKeys.put("layout/sc_activity_video_add_caption_0", R.layout.sc_activity_video_add_caption);
      sKeys.put("layout/sc_activity_video_add_music_0", R.layout.sc_activity_video_add_music);
      sKeys.put("layout/sc_activity_video_add_voice_0", R.layout.sc_activity_video_add_voice);
      sKeys.put("layout/sc_activity_video_change_speed_0", R.layout.sc_activity_video_change_speed);
      sKeys.put("layout/sc_activity_video_cut_0", R.layout.sc_activity_video_cut);
      sKeys.put("layout/sc_activity_video_edit_0", R.layout.sc_activity_video_edit);
      sKeys.put("layout/sc_activity_video_splice_0", R.layout.sc_activity_video_splice);
      sKeys.put("layout/sc_activity_video_to_gif_0", R.layout.sc_activity_video_to_gif);
      sKeys.put("layout/sc_bottom_sheet_image_operation_0", R.layout.sc_bottom_sheet_image_operation);
      sKeys.put("layout/sc_bottom_sheet_video_operation_0", R.layout.sc_bottom_sheet_video_operation);
      sKeys.put("layout/sc_dlg_add_caption_0", R.layout.sc_dlg_add_caption);
      sKeys.put("layout/sc_dlg_show_gif_0", R.layout.sc_dlg_show_gif);
      sKeys.put("layout/sc_dlg_video_more_operation_0", R.layout.sc_dlg_video_more_operation);
      sKeys.put("layout/sc_float_window_control_0", R.layout.sc_float_window_control);
      sKeys.put("layout/sc_float_window_toolpanel_0", R.layout.sc_float_window_toolpanel);
      sKeys.put("layout/sc_fragment_edited_videos_0", R.layout.sc_fragment_edited_videos);
      sKeys.put("layout/sc_fragment_gif_list_0", R.layout.sc_fragment_gif_list);
      sKeys.put("layout/sc_fragment_local_video_0", R.layout.sc_fragment_local_video);
      sKeys.put("layout/sc_fragment_me_0", R.layout.sc_fragment_me);
      sKeys.put("layout/sc_fragment_my_record_videos_0", R.layout.sc_fragment_my_record_videos);
      sKeys.put("layout/sc_fragment_record_0", R.layout.sc_fragment_record);
      sKeys.put("layout/sc_fragment_screenshot_0", R.layout.sc_fragment_screenshot);
      sKeys.put("layout/sc_fragment_video_works_0", R.layout.sc_fragment_video_works);
      sKeys.put("layout/sc_item_audio_file_0", R.layout.sc_item_audio_file);
      sKeys.put("layout/sc_item_directory_0", R.layout.sc_item_directory);
      sKeys.put("layout/sc_item_gif_0", R.layout.sc_item_gif);
      sKeys.put("layout/sc_item_local_video_0", R.layout.sc_item_local_video);
      sKeys.put("layout/sc_item_media_store_music_0", R.layout.sc_item_media_store_music);
      sKeys.put("layout/sc_item_screenshot_0", R.layout.sc_item_screenshot);
      sKeys.put("layout/sc_item_to_concat_video_0", R.layout.sc_item_to_concat_video);
      sKeys.put("layout/sc_item_video_list_0", R.layout.sc_item_video_list);
      // Last entry. A repeated tag string would replace the earlier layout id for that tag, since
      // HashMap.put overwrites the existing value.
      sKeys.put("layout/sc_item_zimu_0", R.layout.sc_item_zimu);
    }
  }
}
