/*
 * Empty abstract base that CheXiaoBean, JinYan, MessageOpe and SendStatusChange extend as a common
 * type.
 */
package com.drariza.teachersclass.signalr.modles;

public abstract class ActionDescription {

}
