/*
 * Records microphone audio into a new AAC temp file and reports the outcome through
 * audioRecordLiveData: a success carries the file path, a failure carries a message.
 * startRecording and stopRecording share the recorder and the recording flag. A start while
 * recording, or a stop while idle, returns at once. The error listener, a failed setup and a stop
 * each clear the flag and release the recorder.
 */
package com.dravetix.screencapturecore.ui

import android.content.Context
import android.media.MediaRecorder

import androidx.lifecycle.MutableLiveData

import com.dravetix.code.net.DataResponse
import com.dravetix.code.utils.PathUtils

class VideoAddVoiceViewModel : VideoEditViewModel() {
    //录音文件保存路径
    var audioRecordFile = ""

    //这里使用LiveData确保主线程中调用
    var audioRecordLiveData = MutableLiveData<DataResponse<String>>()

    /**
     * A new instance is made on each start and is only used while recording is true, so it is
     * initialized whenever it is read.
     */
    lateinit var recorder: MediaRecorder

    var recording = false

    fun startRecording(context: Context) {
        if (recording) {
            return
        }
        // The flag is set before setup so that a second call made during setup returns early; the
        // catch block clears it again.
        recording = true
        recorder = MediaRecorder()
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
            // MediaRecorder needs the source and then the output format before the output file and
            // encoder are set, and all of these before prepare and start.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            audioRecordFile = PathUtils.newTempFile(context, ".aac").absolutePath
            recorder.setOutputFile(audioRecordFile)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // This gives 44100 samples per second at 128000 bit/s, which is 128 kbit/s AAC.
            recorder.setAudioSamplingRate(44100)
            recorder.setAudioEncodingBitRate(128000)
            recorder.setPreviewDisplay(null)
            recorder.setOnInfoListener(null)
            recorder.setOnErrorListener(object : MediaRecorder.OnErrorListener {
                override fun onError(mr: MediaRecorder, what: Int, extra: Int) {
                    recording = false
                    // The listener ends the session itself, so a later stopRecording finds
                    // recording false and posts nothing.
                    mr.stop()
                    mr.release()
                    audioRecordLiveData.postValue(DataResponse.fail("录音失败,what:$what,extra:$extra"))
                }
            })
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            // A microphone that can't be had leaves nothing recording.
            recording = false
            recorder.release()
            audioRecordLiveData.postValue(DataResponse.fail("录音失败," + e.message))
        }
    }

    fun stopRecording() {
        if (!recording) {
            return
        }
        try {
            // stop throws a RuntimeException when no valid audio was captured. That case posts a
            // failure, and the finally block still releases the recorder.
            recorder.stop()
            audioRecordLiveData.postValue(DataResponse.success(audioRecordFile))
        } catch (e: Exception) {
            audioRecordLiveData.postValue(DataResponse.fail("录音失败," + e.message))
        } finally {
            recording = false
            recorder.release()
        }
    }
}
