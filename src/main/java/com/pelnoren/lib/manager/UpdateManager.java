/*
 * Checks a server for a newer app build, optionally asks the user, downloads the APK on a
 * background thread and passes the file to the installer. checkUpdate posts a request, and its
 * success callback compares the server's version code and version type against the installed app
 * and the stored school id before calling a listener. The default listener opens the notice
 * dialog, which leads to showDownloadDialog and then the download thread. The thread reports
 * through mHandler, which updates the progress dialog, installs the file or reports failure. The
 * singleton holds newApkUrl, progress, the cancel flag and the dialog across these steps, so a
 * download needs a prior successful check to have set newApkUrl.
 */
package com.pelnoren.lib.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.pelnoren.lib.R;
import com.pelnoren.lib.constants.Constants;
import com.pelnoren.lib.dialog.NumberProgressBarDialog;
import com.pelnoren.lib.dialog.SimpleDialog;
import com.pelnoren.lib.model.respond.VersionInfoRespond;
import com.pelnoren.lib.request.CheckSoftUpdateRequest;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.lib.ab.util.AbAppUtil;
import com.lib.base.app.Configure;
import com.lib.base.app.view.BaseActivity;
import com.lib.base.utils.AppUtil;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.SPUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;
import com.lib.custom.http.listener.OnRequestErrorListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateManager {

	/**
	 * Preference key under which the server's update notes are saved before the listener is told
	 * an update exists.
	 */
	public static final String APP_UPDATE_CONTENT = "app_update_content";

	/**
	 * Expected when no school id is stored; APP_CUSTOM_VERSION is expected when one is (see
	 * isRightAppVersionType).
	 */
	public static final String APP_COMMON_VERSION = "1"; //全校普通的版本
	public static final String APP_CUSTOM_VERSION = "2"; //定制的版本

	/**
	 * Created lazily on the first getInstance call and reused afterwards, so every field below
	 * persists between checks.
	 */
	private static UpdateManager updateManager;
	private NumberProgressBarDialog mDownloadDialog;
	private File apkDownloadFile;
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;
	private static final int DOWNLOAD_ERROR = 3;
	private String newApkUrl;
	/**
	 * Percentage written by the download thread and read by mHandler when it receives DOWNLOAD.
	 */
	private int progress;
	/**
	 * Set by cancelUpdate() and tested by the download loop after each chunk is written;
	 * showDownloadDialog resets it before starting a thread.
	 */
	private boolean cancelUpdate = false;
	private OnUpdateInfoListener onUpdateInfoListener;
	/**
	 * When false, showNoticeDialog skips the question and the download dialog hides its cancel
	 * button.
	 */
	private boolean isShowNoticeDialog = true;//是否显示更新版本的dialog，还是直接下载

	private UpdateManager() {}

	public static UpdateManager getInstance() {
		if (updateManager == null) {
			updateManager = new UpdateManager();
		}
		return updateManager;
	}

	/**
	 * Uses an empty app type and the default listener, which shows the notice dialog or a "no
	 * update" toast.
	 */
	public void checkUpdate(final BaseActivity mContext) {
		checkUpdate(mContext, "", null);
	}

	/**
	 * 读取系统版本信息 实例化对话框
	 */
	public void checkUpdate(final BaseActivity mContext, final String appType, OnUpdateInfoListener listener) {

		// The default listener ignores errors.
		if (listener == null) {
			onUpdateInfoListener = new OnUpdateInfoListener() {
				@Override
				public void onUpdateHandle(boolean isNeedUpdate, VersionInfoRespond softVersionInfoResult) {
					if (isNeedUpdate) {
						showNoticeDialog(mContext);
					} else {
						Toast.makeText(mContext, R.string.soft_update_no, Toast.LENGTH_LONG).show();
					}
				}

				@Override
				public void onError(String message) {

				}
			};
		} else {
			onUpdateInfoListener = listener;
		}

		// Stays 0 if package info is unavailable, so any positive server version code then counts
		// as newer.
		int curVersionCode = 0;
		PackageInfo packageInfo = AbAppUtil.getPackageInfo(mContext);
		if (packageInfo != null) {
			curVersionCode = packageInfo.versionCode;
		}
		final int finalCurVersionCode = curVersionCode;

		CheckSoftUpdateRequest checkSoftUpdateRequest = new CheckSoftUpdateRequest(mContext);
		checkSoftUpdateRequest.setParams("android", mContext.getString(R.string.api_app_type));
		checkSoftUpdateRequest.setLoadingDialog(false);
		checkSoftUpdateRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<VersionInfoRespond>() {
			@Override
			public void onReceiveSuccess(VersionInfoRespond softVersionInfoResult) {
				softVersionInfoResult.setAppType(appType);

				// For example, server code 25 against installed 24 gives true; 24 against 24 gives
				// false.
				boolean isNeedUpdate = false;

				//判断是否需要更新
				if (softVersionInfoResult.getVersionCode() > finalCurVersionCode) {
					isNeedUpdate = true;
				}

				newApkUrl = softVersionInfoResult.getUrl();

				// "No update" is reported only when the version type matches this school id and
				// the code is not newer. A type mismatch takes the update path even with equal
				// codes, for example a stored school id with type "1".
				String schoolId = SPUtil.getString(Constants.CONFIG_SCHOOL_ID);

				//校验返回的app类型与客户端的vendor标签是否一致
				if (isRightAppVersionType(softVersionInfoResult.getAppVersionType(), schoolId) && !isNeedUpdate) {
					onUpdateInfoListener.onUpdateHandle(false, softVersionInfoResult);
				} else {
					// The update path needs a usable URL. The notes are saved before the listener
					// runs so that a dialog can read them.
					if (CheckUtils.isAvailable(newApkUrl)) {
						SPUtil.saveString(APP_UPDATE_CONTENT, softVersionInfoResult.getNotes());
						onUpdateInfoListener.onUpdateHandle(true, softVersionInfoResult);
					} else {
						onUpdateInfoListener.onError("apk 下载地址为空！");
					}
				}
			}
		});
		checkSoftUpdateRequest.setOnRequestErrorListener(new OnRequestErrorListener() {
			@Override
			public void onError(int errorNo, String strMsg) {
				// Transport-level failures post a Login_Failure event instead of reaching the
				// update listener.
				EventBus.getDefault().post(new EventInfo(EventType.Login_Failure));
			}
		});
		checkSoftUpdateRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {
			@Override
			public void onReceiveError(String code, String result) {
				// Errors reported by the server go to the listener; the default one does nothing.
				onUpdateInfoListener.onError(result);
			}
		});
		checkSoftUpdateRequest.post();

	}


	/**
	 * 获取应用版本号
	 */
	private int getVersionCode(Context context) {
		PackageInfo packageInfo = AbAppUtil.getPackageInfo(context);
		return packageInfo == null ? 0 : packageInfo.versionCode;
	}

	/**
	 * 获取应用版本名字
	 */
	private String getVersionName(Context context) {
		PackageInfo packageInfo = AbAppUtil.getPackageInfo(context);
		return packageInfo == null ? "" : packageInfo.versionName;
	}


	/**
	 * 校验返回的app类型与客户端的vendor类型是否一致
	 */
	public static boolean isRightAppVersionType(String appType, String schoolId) {
		boolean isVersionType;
		// True for no school id with "1", or a school id with "2". Any other pairing, including a
		// null type, posts App_Version_Error and returns false.
		if ((!CheckUtils.isAvailable(schoolId) && APP_COMMON_VERSION.equals(appType))
			|| (CheckUtils.isAvailable(schoolId) && APP_CUSTOM_VERSION.equals(appType))) {
			isVersionType = true;
		} else {
			isVersionType = false;
			EventBus.getDefault().post(new EventInfo(EventType.App_Version_Error));
		}
		return isVersionType;

	}

	/**
	 * 显示版本更新通知对话框
	 */
	public void showNoticeDialog(final Context mContext) {
		// The dialog's right button starts the download; the left button only closes it.
		if (isShowNoticeDialog) {
			SimpleDialog.create(mContext)
				.setParams("软件更新", "检测到新版本，立即更新吗？", "", "稍后更新", "立即更新")
				.setOnClickListener(new SimpleDialog.SimpleClickListener() {
					@Override
					public void onRightBtnClick() {
						showDownloadDialog(mContext);
					}
				}).show();
		} else {
			showDownloadDialog(mContext);
		}

	}

	/**
	 * 显示软件下载对话框
	 */
	private void showDownloadDialog(final Context mContext) {
		// 构造软件下载对话框
		if (mDownloadDialog != null) {
			// A dialog left over from an earlier download is dismissed through cancelUpdate, which
			// also raises the cancel flag.
			cancelUpdate();
			mDownloadDialog = null;
		}
		mDownloadDialog = new NumberProgressBarDialog(mContext);
		mDownloadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Consumes the first back press so that it cannot close the dialog; repeated key
				// events fall through.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					// 防止点击返回键退出
					return true;
				} else {
					return false;
				}
			}
		});
		mDownloadDialog.setTitle("更新中，请耐心等待");
		if (isShowNoticeDialog) {
			mDownloadDialog.setCancelText("终止更新");
		} else {
			mDownloadDialog.hideCancelBtn();
		}

		// 重置取消标志
		cancelUpdate = false;
		// 对话框关闭时取消下载
		mDownloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				cancelUpdate();
			}
		});
		// Any dismissal, including the one in the DOWNLOAD_ERROR branch, runs the dismiss listener
		// and stops the loop after its current chunk.
		mDownloadDialog.show();
		// 下载文件
		downloadApk();

	}

	/**
	 * 取消下载
	 */
	public void cancelUpdate() {
		// Requires mDownloadDialog to be non-null. The flag is set before dismiss, so the loop
		// sees it even if the dismissal is delayed.
		cancelUpdate = true;
		mDownloadDialog.dismiss();
	}

	/**
	 * 开启一个新线程下载
	 */
	private void downloadApk() {
		// Starts a new thread on every call. It reads newApkUrl and the cancel flag from this
		// instance.
		new downloadApkThread().start();
	}

	public interface OnUpdateInfoListener {
		public void onUpdateHandle(boolean isNeedUpdate, VersionInfoRespond softVersionInfoResult);

		public void onError(String message);
	}

	/**
	 * 下载apk的线程
	 */
	private class downloadApkThread extends Thread {
		@Override
		public void run() {
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				// 判断SD卡是否存在，并且是否具有读写权限
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// Runs only when external storage is mounted; otherwise no message is sent and
					// the dialog stays open. The file is overwritten on each download.
					apkDownloadFile = new File(Configure.CACHE, Configure.APP_NAME);
					apkDownloadFile.deleteOnExit();
					URL url = new URL(newApkUrl);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.connect();
					// For example, with a length of 512000, progress after 256000 bytes is
					// (256000/512000)*100 = 50.
					int length = conn.getContentLength();
					is = conn.getInputStream();
					fos = new FileOutputStream(apkDownloadFile);
					int count = 0;
					byte buf[] = new byte[1024];
					do {
						// read returns -1 at end of stream, so count drops by one. DOWNLOAD is
						// still sent before the finish check.
						int numread = is.read(buf);
						count += numread;
						progress = (int) (((float) count / length) * 100);
						// 更新进度
						mHandler.sendEmptyMessage(DOWNLOAD);
						if (numread <= 0) {
							// 下载完成通知安装
							mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						}
						// Cancelling leaves a partial file and sends neither a finish message nor
						// an error message.
						fos.write(buf, 0, numread);
					} while (!cancelUpdate);// 点击取消就停止下载.

				}

				// The streams are closed here and again in finally; the second close covers the
				// exception paths.
				if (fos != null) {
					fos.close();
				}

				if (is != null) {
					is.close();
				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
				// mHandler then dismisses the dialog and shows a failure toast.
				mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
			} catch (IOException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}



	/**
	 * 更新下载进度，下载完成后安装apk
	 */
	private Handler mHandler = new Handler() {
		// Runs on the looper of the thread that created the manager, not on the download thread.
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DOWNLOAD:
					// 设置进度条
					mDownloadDialog.setProgress(progress);
					break;
				case DOWNLOAD_FINISH:
					// 安装文件
					AppUtil.installApk(apkDownloadFile);
					// Posted right after the install call, without waiting for the installation to
					// finish.
					EventBus.getDefault().post(new EventInfo(EventType.DownLoad_App_Finish, null));
					break;
				case DOWNLOAD_ERROR:
					// 下载失败，关闭对话框并提示
					mDownloadDialog.dismiss();
					// Uses the dialog's context, which is still usable after the dialog is
					// dismissed.
					Toast.makeText(mDownloadDialog.getContext(), "下载失败，请稍后重试", Toast.LENGTH_LONG).show();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Dismissing also runs the dismiss listener, so a running download stops after its current
	 * chunk.
	 */
	public void close() {
		if (mDownloadDialog != null) {
			mDownloadDialog.dismiss();
		}
	}


	public boolean isShowNoticeDialog() {
		return isShowNoticeDialog;
	}

	/**
	 * Must be set before showNoticeDialog to take effect, because the cancel button is chosen when
	 * the dialog is built.
	 */
	public void setIsShowNoticeDialog(boolean isShowNoticeDialog) {
		this.isShowNoticeDialog = isShowNoticeDialog;
	}
}
