package com.quaneno.app.audio

/** The voice recorder's states as the chat screen shows them. */
enum class RecordingState { Idle, Recording, Processing, Error }
