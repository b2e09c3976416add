/*
 * Posts an answer to a question and records a like on an answer, each through QuesAnsRequests and
 * the shared RequestHandler with the URL-only cache policy; results come back through the
 * listener.
 */
package com.jalvovan.woo.network.networkservice;

import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.RequestGenerator;
import com.jalvovan.woo.network.RequestHandler;
import com.jalvovan.woo.network.model.AnswerLikeResponse;
import com.jalvovan.woo.network.request.QuesAnsRequests;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.HashMap;

import retrofit2.Call;

public class QuesAnsNetworkService {

    private static QuesAnsNetworkService sQuesAnsNetworkService;

    private QuesAnsNetworkService() {
    }

    /**
     * Lazy shared instance: created on the first call and returned on every later one.
     */
    public static QuesAnsNetworkService getInstance() {
        if (sQuesAnsNetworkService == null)
            sQuesAnsNetworkService = new QuesAnsNetworkService();
        return sQuesAnsNetworkService;
    }

    public void sendAnsForQues(String wooId, String ans, String quesID, String authCode, final DataResponseListener dataResponseListener) {
            // These keys are the field names the request carries, so renaming one changes what is
            // sent; the "application/json" string is passed to the request method alongside the
            // map.
            HashMap<String, String> params = new HashMap<>();
            params.put("wooId", wooId);
            params.put("answer", ans);
            params.put("questionId", quesID);
            params.put("guid", authCode);
            Call<AnswerLikeResponse> ansLikeResponseCall = RequestGenerator.createRequest(QuesAnsRequests.class).sendAnsForQuestion(params, "application/json");
            RequestHandler.getSharedInstance().makeRequest(dataResponseListener, IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, ansLikeResponseCall, 0, null);
    }

    public void sendLikeForAnswer(String wooId, String ansID, final DataResponseListener dataResponseListener) {
            // ansID and wooId are handed over in that order, followed by two fixed "1" arguments
            // that callers cannot change.
            Call<AnswerLikeResponse> ansLikeResponseCall = RequestGenerator.createRequest(QuesAnsRequests.class).sendLikeForAns(ansID, wooId, "1", "1");
            RequestHandler.getSharedInstance().makeRequest(dataResponseListener, IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, ansLikeResponseCall, 0, null);
    }
}
