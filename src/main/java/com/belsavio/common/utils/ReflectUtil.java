package com.belsavio.common.utils;

import com.belsavio.zuan.request.BelsavioRequestBaseModel;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ReflectUtil {
	private static ReflectUtil instance = null;
	private final int firstCode = 1;
	private final int secondCode = 2;
	private int counter = 0;
	
	private ParamListener paramListener = null;
	private ParamCallback paramCallback = null;
	
	private ReflectUtil(){
	}
	
	/**
	 * Creates the shared instance on the first call; later calls return the same object.
	 */
	public static ReflectUtil getInstance(){
		if(instance == null){
	        instance = new ReflectUtil();
		}
		return instance;
	}
	
	
	
	/**
     * The float field type validate.
     * @param fieldName
     * @return boolean
     */
    private boolean isFloatType(String fieldName) {
        return fieldName.equals("float")
                || fieldName.equals("java.lang.Float");
    }
    
    /**
     * The byte field type validate.
     * @param fieldName
     * @return boolean
     */
    private boolean isByteType(String fieldName) {
        return fieldName.equals("byte") || fieldName.equals("java.lang.Byte");
    }
    /**
     * The double field type validate.
     * @param fieldName
     * @return boolean
     */
    private boolean isDoubleType(String fieldName) {
        return fieldName.equals("double")
                || fieldName.equals("java.lang.Double");
    }
    
    /**
     * The boolean field type validate.
     */
    private boolean isBooleanType(String fieldName) {
        return fieldName.equals("boolean")
                || fieldName.equals("java.lang.Boolean");
    }
    /**
     * The int field type validate.
     * @param fieldName
     * @return boolean
     */
    private boolean isIntType(String fieldName) {
        return fieldName.equals("int") || fieldName.equals("java.lang.Integer");
    }
    /**
     * The String field type validate.
     * @param fieldName
     * @return boolean
     */
    private boolean isStringType(String fieldName) {
        return fieldName.equals("java.lang.String");
    }
    /**
     * Reads the value of a String, int, boolean, double, byte or float field of obj.
     * Returns null for other field types or when the value cannot be read.
     */
	public Object getFieldValue(Object obj,Field field){
		// getName() gives "int" for a primitive field and "java.lang.Integer" for a boxed one, so
		// each check accepts both.
		String fieldName = field.getType().getName();
		// Needed to read private fields; Field.get boxes primitive values.
		field.setAccessible(true);
		Object re = null;
		try {
			if (isStringType(fieldName)) {// String
				re =  field.get(obj);
			} 
			if (isIntType(fieldName)) {// Int
				re =  field.get(obj);
			} 
			if (isBooleanType(fieldName)) {// Boolean
				re =  field.get(obj);
			} 
			if (isDoubleType(fieldName)) {// Double
				re =  field.get(obj);
			} 
			if (isByteType(fieldName)) {// Byte
				re =  field.get(obj);
			} 
			if (isFloatType(fieldName)) {// Float
				re =  field.get(obj);
			} 
		 } catch (Exception e) {
			LogUtil.logError("ReflectUtil","getFieldVaule: "+e+" obj is  " + obj + "  fieldName is  " + field.getName()+" fieldType is "+fieldName);
		 }
		 // Other field types, such as long or char, come back as null, as do null values and
		 // fields that fail to read.
		 return re ;
	}

	public List<BasicNameValuePair> toParamList(BelsavioRequestBaseModel baseModel) {
		// getDeclaredFields covers only fields declared on the concrete class, static ones
		// included, not inherited ones; their order is not guaranteed.
		Field[] currentDeclaredFields = baseModel.getClass().getDeclaredFields();
		List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
        for(Field field : currentDeclaredFields){
            Object fieldValue = getFieldValue(baseModel, field);
            // Null values are left out rather than sent as empty parameters.
            if (fieldValue != null) {
                BasicNameValuePair pair = new BasicNameValuePair(field.getName(), fieldValue.toString());
                paramList.add(pair);
            }
        }
		
		return paramList;
	}

	public String toQueryString(BelsavioRequestBaseModel baseModel) throws UnsupportedEncodingException {
		Field[] currentDeclaredFields = baseModel.getClass().getDeclaredFields();
		// Example: fields a=1 and b=true give "?a=1&b=true"; with no readable values the result is
		// just "?". Names and values are URL-encoded as UTF-8, so "a b&c" goes as "a+b%26c".
		String re = "?";
		for (Field field : currentDeclaredFields) {
			Object fieldValue = getFieldValue(baseModel,field);
			if (fieldValue != null) {
				re += URLEncoder.encode(field.getName(), "UTF-8") + "=" + URLEncoder.encode(fieldValue.toString(), "UTF-8")+"&";
			}
		}
		// Drops the separator left after the last pair.
		if(re.endsWith("&")){
			re = re.substring(0, re.length()-1);
		}
		return re;
	}
}
