/*
 * Danmaku scroll directions, each with an integer code. fromValue maps a code back to a direction
 * and falls back to RIGHT_LEFT for unknown codes such as 0 or 7.
 */
package com.pingan.dmlib2;

public enum Direction {

    RIGHT_LEFT(1),//从右至左滚动
    LEFT_RIGHT(2),//从左至右滚动
    UP_DOWN(3),//从上至下滚动
    DOWN_UP(4);//从下至上滚动

    public int value;

    Direction(int value) {
        this.value = value;
    }

    public static Direction fromValue(int orientation){
        switch (orientation) {
            case 1:
                return RIGHT_LEFT;
            case 2:
                return LEFT_RIGHT;
            case 3:
                return UP_DOWN;
            case 4:
                return DOWN_UP;
        }
        return RIGHT_LEFT;
    }
}
