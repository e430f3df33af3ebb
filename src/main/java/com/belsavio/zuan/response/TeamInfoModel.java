/*
 * Holds two counts as Strings, one for first-level and one for second-level agents. They are read
 * and written through camel-case accessors over the underscored fields.
 */
package com.belsavio.zuan.response;

public class TeamInfoModel extends BelsavioResponseBase {
    private String first_agent_num;
    private String second_agent_num;

    public TeamInfoModel() {

    }

    public String getFirstAgentNum() {
        return first_agent_num;
    }

    public String getSecondAgentNum() {
        return second_agent_num;
    }

    /**
     * Because the counts are text, they need parsing before adding; "3" and "4" give 7 only after
     * Integer.parseInt.
     */
    public void setFirstAgentNum(String first_agent_num) {
        this.first_agent_num = first_agent_num;
    }

    public void setSecondAgentNum(String second_agent_num) {
        this.second_agent_num = second_agent_num;
    }
}
