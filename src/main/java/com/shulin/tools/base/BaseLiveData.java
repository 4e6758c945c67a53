/*
 * LiveData whose value can be set or posted from outside its owner.
 */
package com.shulin.tools.base;

import androidx.lifecycle.MutableLiveData;

public class BaseLiveData<T> extends MutableLiveData<T> {
}
