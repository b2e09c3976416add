/*
 * Empty base class that response types such as ConfigurationResponse and AnswerLikeResponse
 * extend; it adds no fields or methods.
 */
package com.jalvovan.woo.network.model;

public class BaseResponse {
}
