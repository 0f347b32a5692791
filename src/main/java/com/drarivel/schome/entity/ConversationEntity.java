/*
 * Serializable container for chat contacts, split into friends and groups, each a list of inner
 * Chat records holding an id, member name, head image address and app type.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConversationEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<Chat> Friends;
	public List<Chat> MyGroups;
	public List<Chat> getFriends() {
		// Replaces a null list with a new empty ArrayList and stores it, so callers can add to the
		// returned list and the additions stay; getMyGroups does the same.
		if(Friends==null){
			Friends=new ArrayList<Chat>();
		}
		return Friends;
	}
	public void setFriends(List<Chat> friends) {
		Friends = friends;
	}
	public List<Chat> getMyGroups() {
		if(MyGroups==null){
			MyGroups=new ArrayList<Chat>();
		}
		return MyGroups;
	}
	public void setMyGroups(List<Chat> myGroups) {
		MyGroups = myGroups;
	}
	public class Chat implements Serializable {
		public String ChatId;
		public String MemberName;
		public String MemberHeadUrl;
		public String MemberAppType;
		public String getChatId() {
			return ChatId;
		}
		public void setChatId(String chatId) {
			ChatId = chatId;
		}
		public String getMemberName() {
			// Normalizes on read and writes the result back: null becomes an empty string and
			// every '|' is removed, so a stored "Ann|Lee" is returned and kept as "AnnLee".
			if(MemberName==null){
				MemberName="";
			}else{
				MemberName=MemberName.replace("|", "");
			}
			return MemberName;
		}
		public void setMemberName(String memberName) {
			MemberName = memberName;
		}
		public String getMemberHeadUrl() {
			return MemberHeadUrl;
		}
		public void setMemberHeadUrl(String memberHeadUrl) {
			MemberHeadUrl = memberHeadUrl;
		}
		public String getMemberAppType() {
			return MemberAppType;
		}
		public void setMemberAppType(String memberAppType) {
			MemberAppType = memberAppType;
		}
	}
}
