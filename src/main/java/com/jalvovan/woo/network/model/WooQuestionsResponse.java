/*
 * Wraps the list of question entries from a response.
 */
package com.jalvovan.woo.network.model;

import java.util.ArrayList;

public class WooQuestionsResponse{

	/**
	 * The field name differs from its accessors and toString, which both use "wooQuestions".
	 */
	private ArrayList<Question> wooQuestionDto;

	public ArrayList<Question> getWooQuestions() {
		return wooQuestionDto;
	}

	public void setWooQuestions(ArrayList<Question> wooQuestions) {
		this.wooQuestionDto = wooQuestions;
	}

	@Override
	public String toString() {
		return "WooQuestionsResponse{" +
				"wooQuestions=" + wooQuestionDto +
				'}';
	}
}
