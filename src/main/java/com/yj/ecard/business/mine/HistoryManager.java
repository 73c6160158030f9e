/*
 * Posts browsing-history requests (record a viewed product, delete history, fetch a page) through
 * ApiClient, each stamped with the user id and token from UserManager. Replies are mapped to
 * HistoryResponse in Volley listeners and switched on status.code. The delete and list calls
 * report back through a CallbackHandler using the codes below, and delete also toasts the server
 * message. The singleton keeps no per-call state, so requests are independent of one another.
 */
package com.yj.ecard.business.mine;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.HistoryRequest;
import com.yj.ecard.publics.http.model.HistoryResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ToastUtils;

import org.json.JSONObject;

public class HistoryManager {

	/**
	 * Volatile singleton reference, read under double-checked locking in getInstance so a non-null
	 * value is always fully constructed.
	 */
	private static volatile HistoryManager mHistoryManager;

	private HistoryManager() {
	}

	/**
	 * These codes use the same numeric values as CollectManager's, so a handler shared by both
	 * managers sees identical codes from either one.
	 */
	public static final int onSuccess = 200;
	public static final int onFailure = 500;
	public static final int onDeleteSuccess = 201;
	public static final int onEmpty = 300;

	/**
	 * The second null check inside the lock stops two threads that both passed the first check
	 * from creating separate instances.
	 */
	public static HistoryManager getInstance() {
		if (mHistoryManager == null) {
			synchronized (HistoryManager.class) {
				if (mHistoryManager == null) {
					mHistoryManager = new HistoryManager();
				}
			}
		}
		return mHistoryManager;
	}

	/**
	 * Records that the product was viewed; with no handler parameter, callers receive no outcome
	 * from this call.
	 */
	public void AddHistory(Context context, int productId) {
		HistoryRequest historyRequest = new HistoryRequest();
		historyRequest.productId = productId;
		historyRequest.userId = UserManager.getInstance().getUserId(context);
		historyRequest.token = UserManager.getInstance().getToken(context);
		ApiClient.getInstance().postAddHistory(historyRequest,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						HistoryResponse historyResponse = JsonUtils.fromJsonObject(response, HistoryResponse.class);
						int code = historyResponse.status.code;
						String message = historyResponse.status.msg;
						switch (code) {
						case 0:
							if (!TextUtils.isEmpty(message)) {
							}
							break;
						case 1:
							if (!TextUtils.isEmpty(message)) {
							}
							break;
						case 2:
							if (!TextUtils.isEmpty(message)) {
							}
							break;
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
	}

	/**
	 * Sends only the user id and token, with no entry id or page, so the request names the user's
	 * history as a whole.
	 */
	public void deleteHistory(final Context context, final CallbackHandler handler) {
		HistoryRequest historyRequest = new HistoryRequest();
		historyRequest.userId = UserManager.getInstance().getUserId(context);
		historyRequest.token = UserManager.getInstance().getToken(context);
		ApiClient.getInstance().postDeleteHistory(historyRequest,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						HistoryResponse historyResponse = JsonUtils.fromJsonObject(response, HistoryResponse.class);
						int code = historyResponse.status.code;
						String message = historyResponse.status.msg;
						switch (code) {
						case 0:
							if (!TextUtils.isEmpty(message)) {
								ToastUtils.showToast(context, message, Toast.LENGTH_LONG);
							}
							break;
						case 1:
							if (!TextUtils.isEmpty(message)) {
								ToastUtils.showToast(context, message, Toast.LENGTH_LONG);
							}
							// Unlike deleteCollect, this sends onDeleteSuccess on every confirmed
							// delete, because no local list is checked here; statuses 0 and 2 only
							// toast.
							handler.sendResult(onDeleteSuccess);
							break;
						case 2:
							if (!TextUtils.isEmpty(message)) {
								ToastUtils.showToast(context, message, Toast.LENGTH_LONG);
							}
							break;
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ToastUtils.showToast(context, R.string.error_tips, Toast.LENGTH_LONG);
					}
				});
	}

	/**
	 * Unlike getCollectList, this has no type filter; only the page index and credentials go to
	 * the server.
	 */
	public void getHistoryList(Context context, final CallbackHandler handler, int pageIndex) {
		HistoryRequest historyRequest = new HistoryRequest();
		historyRequest.pageIndex = pageIndex;
		historyRequest.userId = UserManager.getInstance().getUserId(context);
		historyRequest.token = UserManager.getInstance().getToken(context);
		ApiClient.getInstance().postHistoryList(historyRequest,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						HistoryResponse historyResponse = JsonUtils.fromJsonObject(response, HistoryResponse.class);
						// Status 1 packs the response with onSuccess. Statuses 0 and 2 and request
						// errors send onFailure, and any other status sends nothing.
						switch (historyResponse.status.code) {
						case 0:
							handler.sendResult(onFailure);
							break;
						case 1:
							handler.sendResult(handler.packResult(onSuccess, historyResponse));
							break;
						case 2:
							handler.sendResult(onFailure);
							break;
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						handler.sendResult(onFailure);
					}
				});
	}
}
