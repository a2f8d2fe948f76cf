/*
 * Holds a user's token, names and two score counts, with accessors generated by Lombok.
 */
package com.valvatec.model.viewer.data.bean;

import lombok.Data;

@Data
public class UserInfoBean {

    private String userToken;
    private String userName;
    private String nickName;

    private int userScore;
    private int usedScore;
}
