/*
 * Holds a fixed table mapping category id strings to display names, built once in the constructor.
 * It answers whether an id is in the table and which name it maps to.
 */
package com.zenlevik.fm;

import android.util.ArrayMap;

import java.util.Map;

public class AlbumRecommendHelper {
	private Map<String, String> categoryDict;

	public AlbumRecommendHelper() {
		initCategoryDict();
	}

	private void initCategoryDict() {
		categoryDict = new ArrayMap<>();
		categoryDict.put("3", "有声小说");
		categoryDict.put("6", "亲子乐园");
		categoryDict.put("2", "音乐馆");
		categoryDict.put("12", "相声评书");
		categoryDict.put("38", "英语");
		categoryDict.put("28", "脱口秀");
		categoryDict.put("9", "历史故事");
		categoryDict.put("13", "公开课");
		categoryDict.put("8", "商业财经");
		categoryDict.put("1", "热门资讯");
		categoryDict.put("10", "情感生活");
		categoryDict.put("7", "健康养生");
	}

	/**
	 * Matching is exact string equality, so "03" or " 3" are rejected even though "3" is accepted.
	 */
	public boolean verifyCategory(String category) {
		return this.categoryDict.keySet().contains(category);
	}

	/**
	 * Returns null for any id not in the table; verifyCategory can be checked first.
	 */
	public String getCategoryName(String category) {
		return categoryDict.get(category);
	}
}
