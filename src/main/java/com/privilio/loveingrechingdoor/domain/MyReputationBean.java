/*
 * Holds one reputation response: the outer bean adds a single result object to whatever
 * BaseParserBean carries, and that result holds profile strings, averaged scores and a list of
 * level descriptions. Every value is kept as a String, and no accessor parses or checks anything.
 * The nested classes are non-static, so each result belongs to an enclosing MyReputationBean and
 * each level item to an enclosing result. Serializing an inner object therefore also serializes
 * the object that encloses it.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class MyReputationBean extends BaseParserBean implements Serializable {
	/**
	 * Null until setResult is called; getResult hands back the same reference, so every caller
	 * shares it and can change it.
	 */
	private MyReputationResult result;

	public MyReputationResult getResult() {
		return result;
	}

	public void setResult(MyReputationResult result) {
		this.result = result;
	}

	/**
	 * Both levels of nesting are inner classes, so creating one outside this code needs an
	 * enclosing instance, as in bean.new MyReputationResult().
	 */
	public class MyReputationResult implements Serializable {

		private String reputation;
		private String nickname;    // 昵称
		private String avatar; // 头像链接，绝对路径
		private String level; // 等级
		private String gender;

		public String getAvg_star() {
			return avg_star;
		}

		public void setAvg_star(String avg_star) {
			this.avg_star = avg_star;
		}

		public String getAvg_speed() {
			return avg_speed;
		}

		public void setAvg_speed(String avg_speed) {
			this.avg_speed = avg_speed;
		}

		public String getAvg_quality() {
			return avg_quality;
		}

		public void setAvg_quality(String avg_quality) {
			this.avg_quality = avg_quality;
		}

		public String getAvg_tech() {
			return avg_tech;
		}

		public void setAvg_tech(String avg_tech) {
			this.avg_tech = avg_tech;
		}

		public String getSuccess_ratio() {
			return success_ratio;
		}

		public void setSuccess_ratio(String success_ratio) {
			this.success_ratio = success_ratio;
		}

		/**
		 * getLevel_setting_desc and getLevelSettingDesc read the same field, as do their setters,
		 * so a value set through either name is seen through both.
		 */
		public List<LevelSettingDescItemBean> getLevel_setting_desc() {
			return level_setting_desc;
		}

		public void setLevel_setting_desc(List<LevelSettingDescItemBean> level_setting_desc) {
			this.level_setting_desc = level_setting_desc;
		}

		private String avg_star;
		private String avg_speed;
		private String avg_quality;
		private String avg_tech;
		private String success_ratio;

		private List<LevelSettingDescItemBean> level_setting_desc;

		/**
		 * Shares its field with getUpDifferReputation and setUpDifferReputation below, so the two
		 * pairs of names can be used interchangeably.
		 */
		public String getUp_differ_reputation() {
			return up_differ_reputation;
		}

		public void setUp_differ_reputation(String up_differ_reputation) {
			this.up_differ_reputation = up_differ_reputation;
		}

		private String up_differ_reputation;

		public String getAccountid() {
			return accountid;
		}

		public void setAccountid(String accountid) {
			this.accountid = accountid;
		}

		private String accountid;

		public String getReputation() {
			return reputation;
		}

		public void setReputation(String reputation) {
			this.reputation = reputation;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getGender() {
			return gender;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		public String getLevel() {
			return level;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public List<LevelSettingDescItemBean> getLevelSettingDesc() {
			return level_setting_desc;
		}

		public void setLevelSettingDesc(List<LevelSettingDescItemBean> level_setting_desc) {
			this.level_setting_desc = level_setting_desc;
		}

		public String getUpDifferReputation() {
			return up_differ_reputation;
		}

		public void setUpDifferReputation(String up_differ_reputation) {
			this.up_differ_reputation = up_differ_reputation;
		}

		/**
		 * Carries only a reputation string, with no other per-level field.
		 */
		public class LevelSettingDescItemBean implements Serializable {

			private String reputation;

			public String getReputation() {
				return reputation;
			}

			public void setReputation(String reputation) {
				this.reputation = reputation;
			}

		}

	}
}
