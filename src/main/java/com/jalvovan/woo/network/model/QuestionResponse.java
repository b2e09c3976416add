/*
 * Wraps one Question, held under the name wooQuestionAnswerDto, with a getter, a setter and
 * toString.
 */
package com.jalvovan.woo.network.model;

public class QuestionResponse {
    private Question wooQuestionAnswerDto;

    public Question getWooQuestionAnswerDto() {
        return wooQuestionAnswerDto;
    }

    public void setWooQuestionAnswerDto(Question wooQuestionAnswerDto) {
        this.wooQuestionAnswerDto = wooQuestionAnswerDto;
    }

    @Override
    public String toString() {
        return "QuestionResponse{" +
                "wooQuestionAnswerDto=" + wooQuestionAnswerDto +
                '}';
    }
}
