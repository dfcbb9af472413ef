package com.dalretec.modellib.data.model;

/**
 * The text and the button of a server error shown as a hint dialog (code 202).
 */
public class ErrorButtonInfo {
    public String content;
    public ButtonInfo button;
}
