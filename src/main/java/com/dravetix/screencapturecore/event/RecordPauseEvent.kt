package com.dravetix.screencapturecore.event

// 录屏服务状态改变
class RecordPauseEvent {
}
