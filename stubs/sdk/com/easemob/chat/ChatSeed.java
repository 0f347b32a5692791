// Stands for the data the chat server starts with: its public chat rooms and its robot accounts.
package com.easemob.chat;

final class ChatSeed {
    static final String ROOM_OWNER = "admin";
    /** One public room for each stage and subject: 25 rooms, ids room101 to room125, named stage + subject + 交流室. */
    static final String[] STAGES = {"小学", "初中", "高中", "大学", "成人"};
    static final String[] SUBJECTS = {"语文", "数学", "英语", "物理", "音乐"};
    /** Robot accounts: user name, nick. */
    static final String[][] ROBOTS = {
            {"robot_assistant", "学习小助手"},
            {"robot_math", "数学小博士"},
            {"robot_english", "英语陪练"}};
}
