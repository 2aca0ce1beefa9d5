/*
 * Comment bar at the bottom of an article detail screen. It inflates its own layout and lets the
 * user type a comment, a reply to another comment or a reward comment, then posts it through
 * CommentTask. Reply and reward targets are held in fields set by onCommentClicked or
 * replyRewardItem and read when onSend runs. bind must have supplied the article in mData before
 * then. Sending, from the send button or the Enter key, checks sign-in, rejects empty text, picks
 * the reward or normal post by mRewardId and then calls dismiss. Server replies pass through a
 * per-post wrapper into mPostCallback, which defaults to generateDefault.
 */
package com.zallemex.news.jiecaonews.util.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallemex.news.jiecaonews.R;
import com.zallemex.news.jiecaonews.background.CommentTask;
import com.zallemex.news.jiecaonews.dto.pb.PBAboutStatus;
import com.zallemex.news.jiecaonews.pojo.CommentItem;
import com.zallemex.news.jiecaonews.pojo.NewsListItem;
import com.zallemex.news.jiecaonews.util.AccountManager;
import com.zallemex.news.jiecaonews.util.ManagerUtil;
import com.zallemex.news.jiecaonews.util.Logger;
import com.zallemex.news.jiecaonews.util.NetworkUtils;
import com.zallemex.news.jiecaonews.util.ToastUtil;
import com.zallemex.news.jiecaonews.util.analytics.AnalyticsFacade;
import com.zallemex.news.jiecaonews.view.DetailArticle;
import com.zallemex.news.jiecaonews.view.activity.SignInActivity;

import fm.jiecao.social.util.SocialUtil;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BottomBarLayout extends RelativeLayout implements View.OnClickListener{
    private final String TAG = BottomBarLayout.class.getSimpleName();

	public EditText mCommentEdit;
    /**
     * Follows the anonymous checkbox and is sent with every comment and in the analytics
     * parameters.
     */
    private boolean mAnonymousReply = false;
	/**
	 * Reply target set by onCommentClicked. The name, user id and comment id are all null for a
	 * plain comment, and dismiss and replyRewardItem clear them together.
	 */
	private String mReplyTo;
	private String mIdReplyTo;
	private String mCommentId;
	private ImageButton mCloseBtn;
	/**
	 * Set once the edit box is focused or clicked or a reply is opened. dismiss only acts while it
	 * is true, and it is the only thing that resets it.
	 */
	private boolean isCommentOn;
	/**
	 * Receives each post's outcome after the wrapper callbacks. If setPostCallback was never
	 * called, it is filled by generateDefault on the first post.
	 */
	private Callback<PBAboutStatus.PBCommonStatus> mPostCallback;
	private SocialUtil mSocialUtil;
	private GetInfoCallback mGetInfoCallback;
	private boolean mCommentIsDanmu;
	/**
	 * Non-null only after replyRewardItem, which makes onSend post a reward comment.
	 * onCommentClicked resets it; dismiss does not.
	 */
	private String mRewardId;
	/**
	 * Article set by bind; both post methods read its id, title and series name.
	 */
	private NewsListItem mData;
	private WebView mWebView;
	/**
	 * Marker y offset from correctDanmuPosition, added to the WebView scroll in
	 * getCurrentPositionInWebView.
	 */
	private int mPulsingCircleY;
    CheckBox mCommentAnonymousCheckBox;
    Button mSendCommentButton;
	private DetailArticle mDetailArticle;

    public BottomBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

		initView();
    }

	public BottomBarLayout(Context context) {
		this(context, null);
	}

	public BottomBarLayout(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	/**
	 * Inflates detail_bottom_bar as a full-width child and wires the Enter key and close button.
	 * The send button and checkbox are wired later, in onFinishInflate.
	 */
	private void initView() {
		View view = View.inflate(getContext(), R.layout.detail_bottom_bar, null);
		mCommentEdit = ButterKnife.findById(view, R.id.edt_content);
        mCommentAnonymousCheckBox = ButterKnife.findById(view, R.id.cb_comment_anonymous);
        mSendCommentButton = ButterKnife.findById(view, R.id.btn_send);
		addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
		// Only Enter on ACTION_DOWN is handled and consumed. The matching ACTION_UP and all other
		// keys return false and pass through.
		mCommentEdit.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					ManagerUtil.hideKeyboard(mCommentEdit);
					if (AccountManager.loadUserInfo(getContext()).isLoggedIn()) {
						onSend();
					}
					else {
						// The edit box's context is cast to Activity, so the bar must live in an
						// Activity. A successful sign-in goes on to send; a failed one does
						// nothing.
						ManagerUtil.startSignInWithCallback((Activity)mCommentEdit.getContext(), new SignInActivity.LoginCallback() {
							@Override
							public void onSuccess() {
								onSend();
							}

							@Override
							public void onFailure() {

							}
						});
					}
					return true;
				}
				return false;
			}
		});

		// Close only finishes something while setCloseBtnEnable has stored a DetailArticle; after
		// setSendBtnEnable it does nothing.
		mCloseBtn = ButterKnife.findById(view, R.id.btn_close);
		mCloseBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDetailArticle != null) {
					mDetailArticle.prettyFinishMe();
				}
			}
		});
	}

	/**
	 * The framework calls this after XML inflation. The views it wires already exist because
	 * initView ran in the constructor.
	 */
	@Override
	protected void onFinishInflate () {
		super.onFinishInflate();

        mSendCommentButton.setOnClickListener(this);
        mCommentAnonymousCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAnonymousReply = isChecked;
            }
        });

		InputFilter[] filters = new InputFilter[1];
		// Shows a toast once the length limit is reached
		filters[0] = new InputFilter.LengthFilter(TEXT_MAX_COUNT) {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// left counts room once the replaced range is removed, ignoring the new text. With
				// 1024 chars kept it is 0 and the toast shows. Pasting 10 chars into 1020 gives
				// left 4, so no toast, and LengthFilter keeps 4 of them.
				int left = TEXT_MAX_COUNT - (dest.length() - (dend - dstart));
				if (left <= 0) {
                    // One Toast is built on first use and re-shown on later hits instead of making
                    // new ones.
                    if (mToast == null) {
                        mToast = Toast.makeText(getContext(), R.string.max_text_cout_hit, Toast.LENGTH_SHORT);
                    }
					mToast.show();
				}
				return super.filter(source, start, end, dest, dstart, dend);
			}
		};
		mCommentEdit.setFilters(filters);

        // Only gaining focus opens the comment state; losing focus leaves isCommentOn and the
        // reply target unchanged.
        mCommentEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showCommentSendView(hasFocus);
                    isCommentOn = true;
                }
            }
        });
        mCommentEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentSendView(true);
                isCommentOn = true;
            }
        });
	}

    private Toast mToast;
	private final int TEXT_MAX_COUNT = 1024;
	/**
	 * true has no effect. false clears the reply target so the next send is a plain comment.
	 */
	private void showCommentSendView(boolean shouldShow) {
		if (!shouldShow) {
			mReplyTo = null;
	    	mIdReplyTo = null;
			mCommentId = null;
		}
    }
	
	public boolean isCommentSendViewShowing() {
		return isCommentOn;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	/**
	 * The network check runs before the id is looked at, so with no connection neither a post nor
	 * sign-in starts. Only btn_send is acted on.
	 */
	@Override
	public void onClick(View v) {
		if (!NetworkUtils.isNetworkAvailable(getContext())) {
			ToastUtil.showNetworkError(getContext());
			return;
		}
		switch (v.getId()) {
		case R.id.btn_send:
			if (AccountManager.loadUserInfo(getContext()).isLoggedIn()) {
				onSend();
			}
			else {
				ManagerUtil.startSignInWithCallback((Activity)mCommentEdit.getContext(), new SignInActivity.LoginCallback() {
					@Override
					public void onSuccess() {
						onSend();
					}

					@Override
					public void onFailure() {

					}
				});
			}
			break;
		
		default:
			break;
		}
	}

	public void setWebView(WebView webView) {
		mWebView = webView;
	}

	private interface GetInfoCallback {
		void onInfoReady();
	}
	
	/**
	 * A null item opens a plain comment with the default hint. Otherwise it stores the reply
	 * target and fills reply_to with the nickname. Either way any reward target is cleared and the
	 * keyboard is shown.
	 */
	public void onCommentClicked(CommentItem commentItem, boolean isDanmu) {
		setVisibility(VISIBLE);
		mRewardId = null;
		mCommentIsDanmu = isDanmu;
		ManagerUtil.requestFocusAndShowKeyboard(mCommentEdit);
		String hint = getContext().getString(R.string.edit_comment_hint_v2);
		if (commentItem == null) {
			mReplyTo = null;
			mIdReplyTo = null;
			mCommentId = null;
		} else {
			mReplyTo = commentItem.userNickName;
			mIdReplyTo = commentItem.userId;
			mCommentId = String.valueOf(commentItem.commentId);
			hint = getContext().getString(R.string.reply_to, mReplyTo);
		}
		mCommentEdit.setHint(hint);
		mCommentEdit.requestFocus();
		showCommentSendView(true);
		isCommentOn = true;
	}

	/**
	 * Same reset as a plain comment, but the keyboard that onCommentClicked just showed is hidden
	 * again.
	 */
	public void replyNobody() {
		onCommentClicked(null, false);
		ManagerUtil.hideKeyboard(mCommentEdit);
	}

	/**
	 * Clears the reply fields and stores id so onSend takes the reward path. rewardName fills the
	 * hint; a null name leaves no hint.
	 */
	public void replyRewardItem(String id, String rewardName) {
		mCommentIsDanmu = false;
		mReplyTo = null;
		mIdReplyTo = null;
		mCommentId = null;
		mRewardId = id;
		ManagerUtil.requestFocusAndShowKeyboard(mCommentEdit);

		if (rewardName != null) {
			String hint = getContext().getString(R.string.reply_to, rewardName);
			mCommentEdit.setHint(hint);
		} else {
			mCommentEdit.setHint(null);
		}

		mCommentEdit.requestFocus();
		showCommentSendView(true);
		isCommentOn = true;
	}

	/**
	 * Sign-in is checked again because this public method can be reached without the checks in
	 * onClick or the key listener. When signed out it starts sign-in and posts nothing.
	 */
	public void onSend() {
		if (AccountManager.loadUserInfo(getContext()).isLoggedIn()) {
			// Empty text returns before the keyboard is hidden or the bar dismissed, so the user
			// can keep typing.
			if (TextUtils.isEmpty(mCommentEdit.getText())) {
				ToastUtil.showCroutonRes(this.getContext(), R.string.no_empty_allowed);
				return;
			}
		} else {
			ManagerUtil.startSignIn((Activity) getContext()); 
			ManagerUtil.hideKeyboard(mCommentEdit);
			return;
		}
		ManagerUtil.hideKeyboard(mCommentEdit);
		if (mRewardId != null) {
			postRewardComment(mRewardId);
		} else {
			postPgcNormalComment();
		}
		// The post methods have already copied the reply fields into CommentTask, so dismiss can
		// clear them here. The typed text stays until clearDraft.
		dismiss();
	 }

	private void postPgcNormalComment() {
		if (mPostCallback == null) {
			mPostCallback = generateDefault();
		}
		CommentTask poster = new CommentTask(getContext());
		// mData is set only by bind(), which must run before any send.
		// CommentTask: setCommentType carries the position.
		poster.setArticleId(mData.getId())
				.setReplyId(mCommentId)
				.setContent(mCommentEdit.getText().toString().trim())
				.setTargetUserId(TextUtils.isEmpty(mReplyTo) ? null : String.valueOf(mIdReplyTo))
                .setAnonymous(mAnonymousReply)
				.setCommentType(getCurrentPositionInWebView());


		// Analytics records comment versus reply (whether mReplyTo is set), anonymity, title and
		// series; it is sent only on success, from handleResult.
		final HashMap<String, String> analyticsParams = new HashMap<String, String>();
		analyticsParams.put("评论类型", TextUtils.isEmpty(mReplyTo)? "评论" : "回复");
		analyticsParams.put("是否匿名", String.valueOf(mAnonymousReply));
		analyticsParams.put("文章标题", mData.getTitle());
		analyticsParams.put("内容系列", mData.getSeriesName());

		// On success the wrapper adds analytics and a toast of the server message, and both
		// outcomes go on to mPostCallback. That callback is read when the reply arrives, so a
		// later setPostCallback takes effect.
		poster.setCallback(new retrofit.Callback<PBAboutStatus.PBCommonStatus>() {
			@Override
			public void success(PBAboutStatus.PBCommonStatus pbCommonStatus, Response response) {
				handleResult(pbCommonStatus, response);
			}

			@Override
			public void failure(RetrofitError error) {
				mPostCallback.failure(error);
			}

			private void handleResult(PBAboutStatus.PBCommonStatus pbCommonStatus, Response response) {
				doCommentAnalyticsStuff(analyticsParams);
				mPostCallback.success(pbCommonStatus, response);
				if(getContext() != null) {
					ToastUtil.showToast(getContext(), pbCommonStatus.getMsg());
				}
			}
		});
		// Task argument 1 is used here and 2 in postRewardComment.
		poster.executeTask(new Integer[]{1});
	}

	/**
	 * Unlike postPgcNormalComment it sends no reply id, target user or position, only the reward
	 * id.
	 */
	private void postRewardComment(String rewardId) {
		if (mPostCallback == null) {
			mPostCallback = generateDefault();
		}
		CommentTask poster = new CommentTask(getContext());
		poster.setArticleId(mData.getId())
				.setContent(mCommentEdit.getText().toString().trim())
				.setAnonymous(mAnonymousReply)
				.setRewardId(rewardId);

		final HashMap<String, String> analyticsParams = new HashMap<String, String>();
		// mReplyTo is always null here, because replyRewardItem clears it and onCommentClicked
		// clears mRewardId. So this entry always takes the comment value.
		analyticsParams.put("类型", TextUtils.isEmpty(mReplyTo) ? "评论" : "回复");
		analyticsParams.put("是否匿名", String.valueOf(mAnonymousReply));
		analyticsParams.put("文章标题", mData.getTitle());
		analyticsParams.put("内容系列", mData.getSeriesName());

		poster.setCallback(new retrofit.Callback<PBAboutStatus.PBCommonStatus>() {
			@Override
			public void success(PBAboutStatus.PBCommonStatus pbCommonStatus, Response response) {
				handleResult(pbCommonStatus, response);
			}

			@Override
			public void failure(RetrofitError error) {
				mPostCallback.failure(error);
			}

			private void handleResult(PBAboutStatus.PBCommonStatus pbCommonStatus, Response response) {
				doCommentAnalyticsStuff(analyticsParams);
                mPostCallback.success(pbCommonStatus, response);
				if(getContext() != null) {
					ToastUtil.showToast(getContext(), pbCommonStatus.getMsg());
				}
            }
		});
		poster.executeTask(new Integer[]{2});
	}

	private void doCommentAnalyticsStuff(HashMap<String, String> params){
		AnalyticsFacade.trackEventWithParams(getContext(), "PGC_评论", params);
	}

    // Position of the danmu marker as a percentage of the page height
    private int getCurrentPositionInWebView() {
        int p = -1;
        if (mWebView != null) {
            // Scales the marker's page y (offset plus scroll) to a share of the scaled content
            // height, truncated. Marker 200 and scroll 800, height 2000 at scale 2.0, gives
            // 100*1000/4000 = 25; -1 remains when no WebView was set.
            p = (int)(100*(mPulsingCircleY + mWebView.getScrollY()) / (mWebView.getContentHeight()*mWebView.getScale()));
            Logger.debug(TAG, "POSITION:" + p);
        }
        return p;
    }

	public void correctDanmuPosition(int y) {
		mPulsingCircleY = y;
	}

	/**
	 * The only place the typed text is cleared; onSend and dismiss leave it.
	 */
	public void clearDraft() {
		mCommentEdit.setText("");
	}

	/**
	 * Fallback callback: failure shows a comment_failed crouton, and success logs the status and
	 * checks it.
	 */
	private Callback<PBAboutStatus.PBCommonStatus> generateDefault() {
		return new retrofit.Callback<PBAboutStatus.PBCommonStatus>() {
			@Override
			public void success(PBAboutStatus.PBCommonStatus pbCommonStatus, Response response) {
				handleResult(pbCommonStatus, response);
			}

			@Override
			public void failure(RetrofitError error) {
				ToastUtil.showCroutonRes(getContext(), R.string.comment_failed);
			}

			private void handleResult(PBAboutStatus.PBCommonStatus pbCommonStatus, Response response) {
				Logger.info(TAG, "post comment back:\n" + pbCommonStatus.toString());
				if (mCommentIsDanmu) {
				}
				// Status 2 asks the user to sign in again
				if (pbCommonStatus.getStatus() == 2) {
					ManagerUtil.startSignIn((Activity) getContext());
				}
			}
		};
	}

	/**
	 * Must run before any send, since both post methods read mData. The SocialUtil is created once
	 * and kept across rebinds.
	 */
	public void bind(NewsListItem newsListItem, final boolean clickComment) {
		mData = newsListItem;
		if (mSocialUtil == null) {
			mSocialUtil = new SocialUtil((Activity)getContext());
		}
		// The pending mGetInfoCallback runs only when clickComment is true, after the current UI
		// message. It is then cleared so it fires at most once.
		post(new Runnable() {
			@Override
			public void run() {
				if (clickComment && mGetInfoCallback != null) {
					mGetInfoCallback.onInfoReady();
					mGetInfoCallback = null;
				}
			}
		});
	}

	public void setPostCallback(Callback<PBAboutStatus.PBCommonStatus> callback) {
		this.mPostCallback = callback;
	}

	/**
	 * Returns true only when an open comment state was closed; otherwise it does nothing and
	 * returns false. mRewardId is kept, so a later send still posts a reward comment.
	 */
	public boolean dismiss() {
		boolean result = false;
		if (isCommentOn) {
			try {
                ManagerUtil.hideKeyboard(mCommentEdit);
				showCommentSendView(false);
				isCommentOn = false;
				result = true;
			} catch (Exception e) {
				Logger.info(TAG, e.getMessage());
			}
		}
		return result;
	}

	/**
	 * Close mode: the close button shows and the send button hides. setSendBtnEnable reverses this
	 * and drops the DetailArticle reference.
	 */
	public void setCloseBtnEnable(DetailArticle detailArticle) {
		this.mDetailArticle = detailArticle;
		mCloseBtn.setVisibility(VISIBLE);
		mSendCommentButton.setVisibility(GONE);
	}

	public void setSendBtnEnable() {
		this.mDetailArticle = null;
		mCloseBtn.setVisibility(GONE);
		mSendCommentButton.setVisibility(VISIBLE);
	}
}
