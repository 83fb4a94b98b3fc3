/*
 * Immutable template record with id, name, files, logo, subtitle and video settings, fps kept as
 * text.
 */
package com.example.mylive.bean

data class Template(
    val backfile: String,
    val bitrate: Int,
    val fileName: String,
    val fps: String,
    val id: Int,
    val name: String,
    val ratio: String,
    val resolution: String,
    val stationLogo: String,
    val subtitleTop: String
)
