/*
 * Common base for model objects, making them serializable and accepted wherever a DisplayableItem
 * is expected.
 */
package com.drariza.teachersclass.modle;

import com.drariza.teachersclass.modular.home.entity.DisplayableItem;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable, DisplayableItem {

	private static final long serialVersionUID = -6268817391317880321L;

}
