/*
 * Holds one named parameter entry: an id, a status int, a name, a value string and a remark. Each
 * is returned exactly as stored.
 */
package com.belsavio.zuan.response;

public class OnlineParamsModel extends BelsavioResponseBase {
    private int id; // 配置ID
    private int online_status;
    private String param_name;
    private String param_value;
    private String remark;

    public OnlineParamsModel() {

    }

    public int getId() {
        return id;
    }

    public int getOnline_status() {
        return online_status;
    }

    public String getParam_name() {
        return param_name;
    }

    public String getParam_value() {
        return param_value;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * setId takes an Integer but stores it in an int, so passing null throws NullPointerException
     * on unboxing.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public void setParam_name(String param_name) {
        this.param_name = param_name;
    }

    /**
     * The value is kept as text whatever it represents, so numeric or boolean use needs parsing by
     * the caller.
     */
    public void setParam_value(String value) {
        this.param_value = value;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
