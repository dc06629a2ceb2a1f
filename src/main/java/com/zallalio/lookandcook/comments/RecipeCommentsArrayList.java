/*
 * A plain holder of four strings, each null until set, which RecipeCommentsAdapter reads to fill
 * one row. The posted date is stored and shown exactly as given, with no parsing or formatting,
 * and the picture value is handed to Picasso as a URL.
 */
package com.zallalio.lookandcook.comments;

// One comment on a recipe.
public class RecipeCommentsArrayList {

	private String UserName;
	private String Comment;
	private String commentPostedDate;
	private String commentUserImgUrl;

	public void setUserName(String val) {
		this.UserName = val;
	}

	public String getUserName() {
		return this.UserName;
	}

	public void setComment(String val) {
		this.Comment = val;
	}

	public String getComment() {
		return this.Comment;
	}

	public void setcommentPostedDate(String val) {
		this.commentPostedDate = val;
	}

	public String getcommentPostedDate() {
		return this.commentPostedDate;
	}

	public void setcommentUserImgUrl(String val) {
		this.commentUserImgUrl = val;
	}

	public String getcommentUserImgUrl() {
		return this.commentUserImgUrl;
	}

}
