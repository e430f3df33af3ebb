/*
 * Declares no methods, so it serves only as a type, as in a ReflectUtil field.
 */
package com.belsavio.common.utils;

public interface ParamCallback {
	
	
}
