package com.weldatra.advodroid.customviews

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.image.ImageLoader

/** Shows one image (extra "image_url") full size, e.g. a profile's avatar. */
class SCImageViewer : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(this).apply { transitionName = "imagedetails" }
        setContentView(image)
        ImageLoader.load(this, intent.getStringExtra("image_url")).into(image)
    }
}
