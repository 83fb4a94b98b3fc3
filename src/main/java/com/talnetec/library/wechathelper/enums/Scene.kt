/*
 * An enum with two plain values and no fields or methods of its own.
 */
package com.talnetec.library.wechathelper.enums

/**
 * Where a share goes: a chat (Session) or the moments timeline (Timeline).
 */
enum class Scene {
    Session, Timeline
}
