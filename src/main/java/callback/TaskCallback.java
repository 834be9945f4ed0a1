/*
 * Neither method carries data. NearbyStoreListTask and PurchaseListTask forward to them unchanged.
 */
package callback;

/**
 * Completion callback of a BaseTask: onSuccess when the request went through (the caller reads the
 * task's fields for the reply code), onFailure when it failed.
 */
public interface TaskCallback {
	void onSuccess();

	void onFailure();
}
