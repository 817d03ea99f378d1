/*
 * Inherits all push-receiving behaviour from the Umeng Meizu receiver, adding nothing of its own.
 */
package com.drariza.teachersclass;

import com.umeng.message.meizu.UmengMeizuPushReceiver;

public class MeizuPushReceiver extends UmengMeizuPushReceiver {
}
