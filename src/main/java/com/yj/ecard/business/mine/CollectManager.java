/*
 * Sends collection requests (add an entry, delete an entry, fetch a page) through the shared
 * ApiClient and turns the server's status code into toasts or CallbackHandler results. Each call
 * builds a CollectRequest, stamps it with the user id and token from UserManager, and posts it.
 * Replies arrive asynchronously in Volley listeners, where the JSON is mapped to CollectResponse
 * and switched on status.code. The single instance keeps no per-call state, so calls are
 * independent and may overlap. Callers learn outcomes through the handler codes declared below, or
 * for the add call only through toasts.
 */
package com.yj.ecard.business.mine;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.yj.ecard.R;
import com.yj.ecard.business.user.UserManager;
import com.yj.ecard.publics.http.model.CollectRequest;
import com.yj.ecard.publics.http.model.CollectResponse;
import com.yj.ecard.publics.http.request.ApiClient;
import com.yj.ecard.publics.http.volley.Response;
import com.yj.ecard.publics.http.volley.VolleyError;
import com.yj.ecard.publics.model.CollectBean;
import com.yj.ecard.publics.util.CallbackHandler;
import com.yj.ecard.publics.util.JsonUtils;
import com.yj.ecard.publics.util.ToastUtils;
import com.yj.ecard.ui.adapter.CollectAdapter;

import org.json.JSONObject;

public class CollectManager {

	/**
	 * Lazily created singleton; it is volatile so that a thread seeing it non-null under
	 * double-checked locking also sees the fully constructed object.
	 */
	private static volatile CollectManager mCollectManager;

	private CollectManager() {
	}

	/**
	 * Result codes passed to CallbackHandler.sendResult. onSuccess travels packed with the parsed
	 * response, while the others are sent bare, so callers compare against these values and they
	 * must stay distinct.
	 */
	public static final int onSuccess = 200;
	public static final int onFailure = 500;
	public static final int onDeleteSuccess = 201;
	public static final int onEmpty = 300;

	/**
	 * Checks once without the lock for the fast path, then again inside it, so two threads racing
	 * on first use cannot each build an instance.
	 */
	public static CollectManager getInstance() {
		if (mCollectManager == null) {
			synchronized (CollectManager.class) {
				if (mCollectManager == null) {
					mCollectManager = new CollectManager();
				}
			}
		}
		return mCollectManager;
	}

	/**
	 * Takes no handler, so nothing is reported back to the caller; the user only sees the server's
	 * message, or the generic error string when the request itself fails.
	 */
	public void AddCollect(final Context context, int type, int porsId) {
		CollectRequest collectRequest = new CollectRequest();
		collectRequest.porsId = porsId;
		collectRequest.type = type;
		collectRequest.userId = UserManager.getInstance().getUserId(context);
		collectRequest.token = UserManager.getInstance().getToken(context);
		ApiClient.getInstance().postAddCollect(collectRequest,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						CollectResponse collectResponse = JsonUtils.fromJsonObject(response, CollectResponse.class);
						int code = collectResponse.status.code;
						String message = collectResponse.status.msg;
						// Statuses 0, 1 and 2 all just toast the server message when it is
						// non-empty; any other status shows nothing.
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
	 * Deletes by bean.id rather than by type and item id; the adapter and bean are captured so the
	 * reply can drop that same row from the list.
	 */
	public void deleteCollect(final Context context, final CollectAdapter adapter, final CollectBean bean, final CallbackHandler handler) {
		CollectRequest collectRequest = new CollectRequest();
		collectRequest.id = bean.id;
		collectRequest.userId = UserManager.getInstance().getUserId(context);
		collectRequest.token = UserManager.getInstance().getToken(context);
		ApiClient.getInstance().postDeleteCollect(collectRequest,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						CollectResponse collectResponse = JsonUtils.fromJsonObject(response, CollectResponse.class);
						int code = collectResponse.status.code;
						String message = collectResponse.status.msg;
						switch (code) {
						case 0:
							if (!TextUtils.isEmpty(message)) {
								ToastUtils.showToast(context, message, Toast.LENGTH_LONG);
							}
							break;
						case 1:
							// The row is removed only after the server confirms with status 1, so
							// a failed delete leaves the list unchanged.
							adapter.removeItem(bean);
							if (!TextUtils.isEmpty(message)) {
								ToastUtils.showToast(context, message, Toast.LENGTH_LONG);
							}
							// onDeleteSuccess is sent only when this removal emptied the list. For
							// example, deleting the only item gives a count of 0 and sends it,
							// while deleting one of three sends nothing.
							if (adapter.getCount() == 0) {
								handler.sendResult(onDeleteSuccess);
							}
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
	 * pageIndex is passed straight to the server; merging pages is left to whoever handles the
	 * result.
	 */
	public void getCollectList(Context context, final CallbackHandler handler, int type, int pageIndex) {
		CollectRequest collectRequest = new CollectRequest();
		collectRequest.type = type;
		collectRequest.pageIndex = pageIndex;
		collectRequest.userId = UserManager.getInstance().getUserId(context);
		collectRequest.token = UserManager.getInstance().getToken(context);
		ApiClient.getInstance().postCollectList(collectRequest,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						CollectResponse collectResponse = JsonUtils.fromJsonObject(response, CollectResponse.class);
						// Only status 1 carries data. Statuses 0 and 2 and network errors all map
						// to onFailure, and an unknown status sends no result at all.
						switch (collectResponse.status.code) {
						case 0:
							handler.sendResult(onFailure);
							break;
						case 1:
							handler.sendResult(handler.packResult(onSuccess, collectResponse));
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
