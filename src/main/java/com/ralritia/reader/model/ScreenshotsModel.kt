package com.ralritia.reader.model

import android.net.Uri

/**
 * One image of the screenshots folder.
 */
class ScreenshotsModel(val title: String, val uri: Uri, val path: String, val name: String)
