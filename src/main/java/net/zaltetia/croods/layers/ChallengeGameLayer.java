/*
 * Runs one challenge-mode level on a moving platform. The constructor builds the ground and its
 * objects from parsed level data, sorts the objects and breakpoints by x and wires up the HUD.
 * onStartGame then scrolls the ground left while the runner stays near a fixed screen x. Each
 * frame, update compares the runner's y with the ground height under its left and right edges and
 * tests for collisions. The index fields only move forward, in step with those sorted arrays.
 * Signs act as checkpoints: a revive puts the ground back at the last sign passed and restores the
 * saved indices.
 */
package net.zaltetia.croods.layers;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;

import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import net.zaltetia.croods.common.Constants;
import net.zaltetia.croods.common.Game;
import net.zaltetia.croods.common.Logger;
import net.zaltetia.croods.data.LevelData;
import net.zaltetia.croods.data.LevelDataParser;
import net.zaltetia.croods.manager.LocalDataManager;
import net.zaltetia.croods.manager.SceneManager;
import net.zaltetia.croods.manager.SoundManager;
import net.zaltetia.croods.pay.ShopDelegate;
import net.zaltetia.croods.pay.ShopUtil;
import net.zaltetia.croods.sky.CustomDialog;
import net.zaltetia.croods.sprites.Background;
import net.zaltetia.croods.sprites.Box;
import net.zaltetia.croods.sprites.Dinosaur;
import net.zaltetia.croods.sprites.Fire;
import net.zaltetia.croods.sprites.GameSprite;
import net.zaltetia.croods.sprites.Runner;
import net.zaltetia.croods.sprites.Trap;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * The runner, dialogs, shop and sequences call back into this layer; the sequences name their
 * callbacks as strings ("loseGame", "moveDone", "restartGame", "winGame", "updateGameStatus").
 * Renaming any of those methods breaks the action that names it.
 */
public class ChallengeGameLayer extends CCLayer implements GameDelegate,
		IDialogContainer, ShopDelegate, UpdateCallback {
	private static final String TAG = "ChallengeGameLayer";
	private boolean collision_debug = false;
	private CCSpriteSheet root;
	private Background background;
	private CCSprite ground;
	private CCSequence moveAction;
	/**
	 * Parallel arrays of breakpoints in ground coordinates. Each index is one ground segment:
	 * _bp_x[i] is where it ends and _bp_y[i] is its height. A height of 0 is treated as a gap by
	 * update and ccTouchesBegan.
	 */
	private float[] _bp_x;
	private float[] _bp_y;
	private float totalWidth = 0.0f;
	private int gameStatus = 0; //0暂停/未开始，1进行中，2结束
	private int lbp_index = 0; //下一个断点索引位置(用了左侧的支撑点)
	private int rbp_index = 0; //下一个断点索引位置(用于右侧的支撑点)
	private int eo_index = 0; //下一个碰撞点索引位置
	private int to_index = 0; //下一个触发点索引位置
	private int so_index = 0; //下一个星星索引位置
	private int sign_index = 0;//下一个路标索引位置
	private GameSprite[] enemyObjects; //可能发生碰撞的对象
	private GameSprite[] triggerObjects; //可能会发生移动的对象
	private GameSprite[] starObjects; //可能发生碰撞的对象
	private CGPoint[] signs; //{x, y} 路标的位置点(为了方便根据断点索引位置保存状态，需要采用类似断点的方式按x排序)
	private int kBackground = 0;
	private int kOther = 1;
	private Runner runner;
	private CGSize winSize;
	private CCLabelAtlas distance;
	private GameSprite scoreIcon;
	private CCLabelAtlas score;
	private int remainLives;
	private CCLabelAtlas life;
	private CCMenuItemToggle pauseToggle;
	private CCMenu menu;
	private CGRect runnerRect, starRect, enemyRect; //碰撞检测区域，重复使用
	private int[] states_bak; //数组下标0～4分别对应于lbp_index、rbp_index、eo_index、to_index、so_index
	/**
	 * Fixed distance from the runner's right observation point to the screen's right edge.
	 * Dinosaurs within this distance of the runner start their rush.
	 */
	private final float runner2RScreen;
	int newbieType = 0; //1新手图出现，2新手图消失
	boolean isFirstStage = true;
	private CCSprite newbieSprite;
	private CCSprite newbieHalo;
	private CCSprite newbieText;
	int newbieCount = 0;
	/**
	 * Set by moveDone once the ground reaches its end; update then runs the runner off screen to
	 * winGame.
	 */
	private boolean isPlatformMoveDone;

	public ChallengeGameLayer(String level_name, final boolean isFirstStage) {
		Logger.d(TAG, "GameLayer init...");
		this.isFirstStage = isFirstStage;
		
		root = CCSpriteSheet.spriteSheet("sprites.png", 500);
		addChild(root, -1);

		// 友盟统计当前关卡
		UMGameAgent.startLevel("stage" + Game.current_level);

		background = Background.background();
		root.addChild(background, kBackground);

		ground = new CCSprite();

		// build lays the level's sprites onto ground and returns the full ground width. The
		// breakpoints and sign points are then read back from the same builder.
		LevelData ld = LevelDataParser.parse(level_name);
		GameLevelBuilder glb = GameLevelBuilder.create();
		totalWidth = glb.build(ground, ld);
		Logger.d(TAG, "GameLayer. totalWidth=" + totalWidth);
		root.addChild(ground, kBackground);
		ArrayList<CGPoint> breakPoints = glb.getBreakPoints();
		int bpCnt = breakPoints.size();
		_bp_x = new float[bpCnt];
		_bp_y = new float[bpCnt];
		for (int i = 0; i < bpCnt; i++) {
			CGPoint point = breakPoints.get(i);
			_bp_x[i] = point.x;
			_bp_y[i] = point.y;
		}

		//满足条件障碍物的条件是在off[eo_index]处发生碰撞检测(在其前后也可能发生此碰撞可不检查)：
		//	object.visible && object.runnerRect.x(左侧)  < runner.AABB.x + runner.AABB.width.
		ArrayList<GameSprite> enemyList = new ArrayList<GameSprite>();
		ArrayList<GameSprite> triggerList = new ArrayList<GameSprite>();
		ArrayList<GameSprite> starList = new ArrayList<GameSprite>();
		List<CCNode> list = ground.getChildren();
		if(list != null && !list.isEmpty()) {
			int objCnt = list.size();
			for (int i = 0; i < objCnt; i++) {
				CCNode child = list.get(i);
				// Stars go only to starList. Any other GameSprite can land in both enemyList and
				// triggerList, or in neither.
				if(child instanceof GameSprite){
					GameSprite gs = (GameSprite)child;
					if(gs.isStar()){
						starList.add(gs);
					} else {
						if(gs.canCollision()){
							enemyList.add(gs); //有一个需要发生碰撞即放入集合
						}
						if(gs.canTrigger()){
							triggerList.add(gs);
						}
					}
				}
			}
		}

		// Sorting by x is required because eo_index, to_index and so_index only advance as the
		// runner moves right. An unsorted array would make objects behind an index be skipped
		// forever.
		Comparator<GameSprite> comparator = new Comparator<GameSprite>() {
			@Override
			public int compare(GameSprite lhs, GameSprite rhs) {
				CGPoint lpoint = lhs.getPosition();
				CGPoint rpoint = rhs.getPosition();
				return Float.compare(lpoint.x, rpoint.x);
			}
		};
		Collections.sort(enemyList, comparator);
		Collections.sort(triggerList, comparator);
		Collections.sort(starList, comparator);

		enemyObjects = new GameSprite[enemyList.size()];
		enemyObjects = enemyList.toArray(enemyObjects);
		triggerObjects = new GameSprite[triggerList.size()];
		triggerObjects = triggerList.toArray(triggerObjects);
		starObjects = new GameSprite[starList.size()];
		starObjects = starList.toArray(starObjects);

		// Signs are sorted the same way, so sign_index can be stored and restored next to the
		// other indices.
		ArrayList<CGPoint> signs_tmp = glb.getSignPoints();
		Collections.sort(signs_tmp, new Comparator<CGPoint>() {
			@Override
			public int compare(CGPoint left, CGPoint right) {
				return Float.compare(left.x, right.x);
			}
		});
		signs = new CGPoint[signs_tmp.size()];
		signs = signs_tmp.toArray(signs);

		runner = new Runner();
		root.addChild(runner, kOther);

		winSize = CCDirector.sharedDirector().winSize();

		// 距离显示标签
		GameSprite sprite = GameSprite.sprite("distanceIcon.png");
		sprite.setAnchorPoint(1, 0.5f);
		sprite.setPosition(winSize.width / 2 - 2 * Game.scale_ratio, winSize.height
				- 28 * Game.scale_ratio);
		root.addChild(sprite, kOther);

		distance = CCLabelAtlas.label(Game.meter + "", "num4.png", 19, 24, '0');
		distance.setScale(Game.scale_ratio);
		distance.setPosition(winSize.width / 2 + 2 * Game.scale_ratio, sprite
				.getPosition().y - 12 * Game.scale_ratio);
		addChild(distance);

		// 分数显示标签
		scoreIcon = GameSprite.sprite("scoreIcon.png");
		scoreIcon.setPosition(28 * Game.scale_ratio, winSize.height - 28 * Game.scale_ratio);
		root.addChild(scoreIcon, kOther);

		score = CCLabelAtlas.label(Game.score + "", "num4.png", 19, 24, '0');
		score.setScale(Game.scale_ratio);
		score.setAnchorPoint(0, 0.5f);
		// 调整到分数显示图标的附近
		score.setPosition(5 + scoreIcon.getPosition().x
				+ scoreIcon.getBoundingBox().size.width / 2, scoreIcon
				.getPosition().y - 12 * Game.scale_ratio_y);
		addChild(score);

		// The HUD life count is the stored "fuhuo" count, not the "life" value that onStartGame
		// spends.
		remainLives = LocalDataManager.getInstance().GetInt("fuhuo", 0);
		// 生命显示标签
		life = CCLabelAtlas.label(remainLives + "", "num4.png", 19, 24, '0');
		life.setPosition(winSize.width - 28 * Game.scale_ratio,
				scoreIcon.getPosition().y - 12 * Game.scale_ratio_y);
		life.setScale(Game.scale_ratio);
		addChild(life);

		// 添加生命显示图标
		sprite = GameSprite.sprite("rebornIcon.png");
		sprite.setAnchorPoint(1, 0.5f);
		sprite.setPosition(life.getPosition().x
				- life.getBoundingBox().size.width - 25, scoreIcon
				.getPosition().y);
		root.addChild(sprite, kOther);

		GameSprite n = GameSprite.sprite("pause01.png");
		GameSprite s = GameSprite.sprite("pause02.png");
		n.setScale(1);
		s.setScale(1);

		CCMenuItemSprite itemSprite1 = CCMenuItemSprite.item(n, n);
		CCMenuItemSprite itemSprite2 = CCMenuItemSprite.item(s, s);
		// The toggle calls onPauseOrResume by name. Index 0 is the running image and index 1 the
		// paused image.
		pauseToggle = CCMenuItemToggle.item(this, "onPauseOrResume",
				itemSprite1, itemSprite2);
		pauseToggle.setPosition(25, 25);

		menu = CCMenu.menu(pauseToggle);
		menu.setScale(Game.scale_ratio);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);

		addChild(menu);
		
		// The ground starts at x 0 and moves left until its right edge meets the screen's right
		// edge. Example: totalWidth 5000 on an 800-wide screen gives a move to x -4200 lasting
		// 4200 / Game.speed seconds.
		float moveDistance = totalWidth - CCDirector.sharedDirector().winSize().width;
		moveAction = CCSequence.actions(CCCallFunc.action(this,"updateGameStatus"),
				CCMoveTo.action(moveDistance / Game.speed,
						CGPoint.ccp(-moveDistance, 0)),
				CCCallFunc.action(this, "moveDone"));

		runnerRect = CGRect.zero();
		starRect = CGRect.zero();
		enemyRect = CGRect.zero();
		states_bak = new int[5];
		// Computed here, after the runner exists, from the runner's starting position. It is not
		// recomputed later.
		runner2RScreen = winSize.width - getRunnerRX2Screen();
	}

	/**
	 * @return like runner.getPosition().x - ground.getPosition().x
	 */
	private float getRunnerLx() { //获取Runner左侧离Ground左侧的距离
		// The ground moves left, so its x is negative. Subtracting it converts the runner's screen
		// x into ground coordinates, which grow as the level scrolls.
		return -ground.getPosition().x + runner.getPosition().x;
	}
	
	/**
	 * Screen x of the runner's right edge, pulled 20 scaled units inward so the observation point
	 * sits a little inside the sprite.
	 */
	private float getRunnerRX2Screen(){
		return runner.getPosition().x + runner.getBoundingWidth() - 20 * Game.scale_ratio;
	}
	
	/**
	 * @return 右侧观察点离Ground左侧的距离(观测点应包含一定的误差，故此处做了-20*)
	 */
	private float getRunnerRx() { //获取Runner右侧离Ground左侧的距离
		return -ground.getPosition().x + getRunnerRX2Screen();
	}

	/**
	 * sign_index already points past the last sign reached, so it steps back one to select that
	 * sign. states_bak holds the indices saved when that sign was crossed, or zeros if none was.
	 */
	private void resetStates(){
		if(sign_index > 0){ //sign_index　保留到前一个路标索引，需要保证为正
			sign_index--;
		}
		lbp_index = states_bak[0];
		rbp_index = states_bak[1];
		eo_index = states_bak[2];
		to_index = states_bak[3];
		so_index = states_bak[4];
		Logger.d(TAG, "resetStates. sign_index=" + sign_index + ", lbp_index=" + lbp_index + ", rbp_index=" + rbp_index
				+ ", eo_index=" + eo_index);
	}
	
	/**
	 * The dialog is built on the Android UI thread because this method is called from the game's
	 * update and touch paths.
	 */
	private void showCustomDialog(final Constants.DialogType type) {
		// 恢复播放音效
		SoundManager.sharedSoundManager().resumeSound();
		final Activity activity = CCDirector.sharedDirector().getActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				CustomDialog dialog = new CustomDialog(activity,
						ChallengeGameLayer.this, type,
						ChallengeGameLayer.this);
				dialog.show();
			}
		});
	}

	/**
	 * Unlike pauseGame, this stops the ground's actions instead of pausing them. resumeGame alone
	 * cannot continue the scroll; restartGame builds a new move action.
	 */
	private void stopPlatform(){
		this.setIsTouchEnabled(false);
		this.pauseSchedulerAndActions();
		this.background.pauseSchedulerAndActions();
		this.ground.stopAllActions();
	}
		
	@Override
	public void addLife() {
		remainLives++;
		life.setString(remainLives + ""); // 记录生命值
		// 友盟统计奖励道具
		UMGameAgent.bonus("reborn", 1, 80, 2);
		// 将Remain Lives写入到缓存中
		LocalDataManager.getInstance().Put("fuhuo", remainLives);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		if (newbieType == 1) {
			removeChild(newbieSprite, true);
			resumeGame();
			newbieType = 2;
			newbieCount = 0;
		}
		// Looks ahead along the ground by how far it will scroll during a full jump (next_rx) and
		// during the rising part (max_rx). Jump height is then chosen from the ground heights at
		// those two points.
		float rx = getRunnerRx();
		float next_rx = rx + Game.jump_duration * Game.speed;
		float max_rx = rx + Game.jump_duration_up * Game.speed;
		float next_ry = getFutureY(next_rx);
		float max_ry = getFutureY(max_rx);

		// Example with baseY 80: a gap ahead (next_ry 0) jumps into the gap. A higher ledge at the
		// peak (max_ry 120) jumps up to it with the short rise time. Otherwise it does a full jump
		// to next_ry, using the maximum height only when the landing is not above baseY.
		if(next_ry == 0){
			Log.e("jumptouch0:",max_ry + "|" + next_ry);
			runner.jumpToGap(this, "jumpToGapDone");
		} else if(max_ry > runner.baseY){
			Log.e("jumptouch1:",max_ry + "|" + next_ry);
			runner.jump(max_ry, Game.jump_duration_up, Game.jump_min_height);
		}
		else if(next_ry > runner.baseY){
			Log.e("jumptouch2:",max_ry + "|" + next_ry);
			runner.jump(next_ry, Game.jump_duration, Game.jump_min_height);
		}
		else{
			Log.e("jumptouch3:",max_ry + "|" + next_ry);
			runner.jump(next_ry, Game.jump_duration, Game.jump_max_height);
		}
		return true;
	}

	@Override
	public void completeShop(String product_id, boolean success, int err_code) {
		// 如果产生了弹出框，则移除弹出框
		removeChildByTag(119, true);
		// 如果支付成功
		if (success) {
			// A "fuhuo" purchase, or a confirmed RebornUseDialog, spends one revive and rewinds to
			// the last checkpoint.
			if (product_id.equalsIgnoreCase("fuhuo")) {
				resumeGame(); //重新允许响应点击事件
				// 使用掉复活道具
				int lives = LocalDataManager.getInstance()
						.GetInt("fuhuo", 0) - 1;
				LocalDataManager.getInstance().Put("fuhuo", lives);
				//修改生命显示
				life.setString(lives + "");
				life.setPosition(life.getPosition().x, scoreIcon.getPosition().y - 12
						* Game.scale_ratio_y);
				// Must run before signs[sign_index] is read, because it moves sign_index back to
				// the checkpoint sign.
				resetStates();
				CGPoint sign = signs[sign_index];
				for(int i= 0; i < enemyObjects.length; i++){
					enemyObjects[i].onRestore();
				}
				// Places the ground so the runner's right observation point sits exactly on the
				// sign. getRunnerRx then equals sign.x.
				float restartX = - sign.x + getRunnerRX2Screen();
				Log.e("restart ground:", -sign.x + "|" + restartX);
				ground.setPosition(restartX, 0);
				runner.resetPosition(sign);
				// The 0.8 s delay gives the runner's reset time to show before scrolling resumes.
				// restartX is passed on as the data argument.
				runAction(CCSequence.actions(CCDelayTime.action(0.8f),
						CCCallFuncND.action(this, "restartGame", restartX)));
			} else if(product_id.equalsIgnoreCase("Life")){
				resumeGame();
				int lives = LocalDataManager.getInstance()
						.GetInt("life", 1) - 1;
				LocalDataManager.getInstance().Put("life", lives);
			}
		} else {
			if (product_id.equalsIgnoreCase("fuhuo")) {
				// 友盟统计，用户在某一关挑战失败
				UMGameAgent.failLevel("stage" + Game.current_level);
				SceneManager.sharedSceneManager().replaceTo(6);
			} else if(product_id.equalsIgnoreCase("Life")){
				// 友盟统计，用户挑战失败
				UMGameAgent.failLevel("stage" + Game.current_level);
				SceneManager.sharedSceneManager().replaceTo(2);
			}
		}
	}

	@Override
	public void draw(GL10 gl) {
		if (collision_debug) {
			gl.glLineWidth(5);
			gl.glColor4f(1, 0, 0, 1);
			CCDrawingPrimitives.ccDrawRect(gl, //显示人物的碰撞检测框
					CGRect.make(runner.getPosition().x, runner.getPosition().y - Runner.y_offset,
							runner.getBoundingWidth(),  runner.getBoundingHeight()));
			gl.glColor4f(0, 1, 0, 1);
			CCDrawingPrimitives.ccDrawRect(gl, //显示星星的碰撞检测框
					CGRect.make(starRect.origin.x + ground.getPosition().x, starRect.origin.y,
							starRect.size.width, starRect.size.height));
			gl.glColor4f(0, 0, 1, 1);
			CCDrawingPrimitives.ccDrawRect(gl, //显示障碍物的碰撞检测框
					CGRect.make(enemyRect.origin.x + ground.getPosition().x, enemyRect.origin.y,
							enemyRect.size.width, enemyRect.size.height));
		}
	}

	/**
	 * @param rx 右侧点离Ground左侧的坐标
	 * @return 将来的rx位置的y位置
	 */
	public float getFutureY(float rx) {
		// Returns the height of the first segment ending beyond rx, or Game.groundM_y past the
		// last breakpoint. Example: _bp_x {300, 500}, _bp_y {80, 0} gives 80 at rx 250, 0 (gap) at
		// rx 350, and groundM_y at rx 600.
		float y = Game.groundM_y;
		for (int i = 0; i < _bp_x.length; i++) {
			if (rx < _bp_x[i]) {
				y = _bp_y[i];
				break;
			}
		}
		return y;
	}

	/**
	 * @param lx 左侧点距离Ground左侧的坐标
	 * @return 与lx匹配的y坐标位置
	 */
	public float getRunnerLy(float lx) {
		float y = 0;
		assert lbp_index < _bp_x.length;
		// Unlike getFutureY, this scans incrementally from lbp_index. The index advances at most
		// one breakpoint per call and is clamped at the last one, so it relies on being called
		// every frame with a growing lx.
		if (lx < _bp_x[lbp_index]) {
			y = _bp_y[lbp_index];
		} else {
			lbp_index++;
			if (lbp_index >= _bp_y.length) {
				lbp_index--;
			}
			y = _bp_y[lbp_index];
		}
		return y;
	}

	/**
	 * @param rx 右侧的坐标点
	 * @return 该坐标可以落点的位置
	 */
	public float getRunnerRy(float rx) {
		float y = 0;
		assert rbp_index < _bp_x.length;
		// Same incremental scan as getRunnerLy, but with its own index rbp_index for the runner's
		// right edge.
		if (rx < _bp_x[rbp_index]) {
			y = _bp_y[rbp_index];
		} else {
			rbp_index++;
			if (rbp_index >= _bp_y.length) {
				rbp_index--;
			}
			y = _bp_y[rbp_index];
		}
		return y;
	}

	public void jumpToGapDone() {
		// The fall animation calls loseGame when it finishes. The platform stops at once so the
		// ground does not keep scrolling under the fall.
		runner.fallToGap(this, "loseGame");
		stopPlatform();
	}

	@Override
	public void loseGame() {
		gameStatus = 2;
		SoundManager.sharedSoundManager().playEffect(6);
		menu.setIsTouchEnabled(false);

		// With a stored revive, the player is offered it. Otherwise a purchase starts, and
		// completeShop is called back with the result.
		boolean haveReborn = LocalDataManager.getInstance().GetInt("fuhuo",
				0) > 0;

		if (haveReborn) {
			// 显示弹出框：使用复活道具
			showCustomDialog(Constants.DialogType.RebornUseDialog);
		} else {
			// 设置显示Toast的容器
			ShopUtil.shareShopUtil().setDialogContainer(this);
			// 设置商店支付回调委托对象
			ShopUtil.shareShopUtil().setShopDelegate(this);
			// 执行支付流程
			ShopUtil.shareShopUtil().makePurchase("fuhuo");
		}
	}

	public void moveDone() {
		Logger.d(TAG, "moveDone.");
		// Touch is disabled so no jump can interrupt the final run-off that update starts.
		isPlatformMoveDone = true;
		this.setIsTouchEnabled(false);
	}
	
	@Override
	public void onDialogCloseCallBack(Constants.DialogType type, boolean confirmed) {
		LocalDataManager manager = LocalDataManager.getInstance();
		if (type == Constants.DialogType.LovePurchaseDialog) {
			if(!confirmed){
				SceneManager.sharedSceneManager().replaceTo(2);
			}
		} else if (type == Constants.DialogType.LoveFreeDialog) {
			int lives = LocalDataManager.getInstance()
					.GetInt("life", 1) + 1;
			LocalDataManager.getInstance().Put("life", lives);
			Game.showToast("恭喜你成功领取免费的爱心大礼包，获得了爱心1个!");
			manager.Put("is get life gift", true);  //记录玩家已经领取了体力爱心赠送
			resumeGame();
		} else if (type == Constants.DialogType.NewBieFreeDialog) {
			int lives = LocalDataManager.getInstance()
					.GetInt("life", 1) + 1;
			LocalDataManager.getInstance().Put("life", lives);
			// This gift raises the "life" count here and the "fuhuo" revive count through addLife.
			addLife();
			resumeGame();
			manager.Put("is newbie", true);  //记录玩家已经领取了新手大礼包赠送
			Game.showToast("恭喜你成功领取新手大礼包，获得了爱心1个和满血复活1个!");
		} else if (type == Constants.DialogType.RebornPurchaseDialog) {
			if (!confirmed) {
				//控制游戏回到第一关
				manager.Put("stage of  challenge mode", 0);
				SceneManager.sharedSceneManager().replaceTo(6);
			}
		} else if (type == Constants.DialogType.RebornUseDialog) {
			// Cancel or back leaves to scene 6; confirm uses the revive through completeShop.
			if (!confirmed) {
				// 不使用复活道具
				SceneManager.sharedSceneManager().replaceTo(6);
			} else {
				// 复活玩家，使用复活道具
				completeShop("fuhuo", true, -1);
			}
		}
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// Status stays 0 through the 0.8 s delay before onStartGame. schedule(this) makes update
		// run every frame from now on.
		gameStatus = 0;
		SoundManager.sharedSoundManager().playEffect(17);
		//播放游戏背景音乐
		SoundManager.sharedSoundManager().playSound(0, true);

		runAction(CCSequence.actions(CCDelayTime.action(0.8f), CCCallFunc
				.action(this, "onStartGame")));
		schedule(this);
	}

	@Override
	public void onExit() {
		super.onExit();
		//暂停播放音效
		SoundManager.sharedSoundManager().pauseSound();
		unschedule(this);
	}

	/**
	 * 暂停/回复游戏的回调
	 * @param sender
	 */
	public void onPauseOrResume(Object sender) {
		CCMenuItemToggle t = (CCMenuItemToggle) sender;
		// The toggle has already switched when this runs, so index 0 means it was just released
		// from pause.
		if (t.selectedIndex() == 0) {//pause游戏到resume，状态为off
			Logger.d(TAG, "onPauseOrResume. resume");
			resumeGame();
		} else { //resume游戏到pause状态，状态为on
			Logger.d(TAG, "onPauseOrResume. pause");
			pauseGame();
		}
	}

	public void onStartGame() {
		this.setIsTouchEnabled(true);
		runner.run();
		gameStatus = 1;
		// moveAction from the constructor runs only here. Later restarts build a fresh sequence in
		// restartGame.
		ground.runAction(moveAction);
		background.roll();

		if (isFirstStage) {
			//获取生命值
			LocalDataManager localmanager = LocalDataManager.getInstance();
			int lives = localmanager.GetInt("life", 1);
			//判断是否拥有生命
			if (lives <= 0) {
				// 暂停游戏
				pauseGame();
				// 设置显示Toast的容器
				ShopUtil.shareShopUtil().setDialogContainer(this);
				// 设置商店支付回调委托对象
				ShopUtil.shareShopUtil().setShopDelegate(this);
				// 执行支付流程
				ShopUtil.shareShopUtil().makePurchase("Life");
			} else {
				// One "life" is spent at each first-stage start. With none left, the game pauses
				// and a "Life" purchase begins instead.
				lives--; //失去一点生命
				localmanager.Put("life", lives);
				boolean is_newbie = LocalDataManager.getInstance().GetBoolean(
						"is newbie", false);
				//判断是否为新手
				if (!is_newbie) {
					// Touch is turned back on after pauseGame so the first tap can dismiss the
					// help image. That same tap also makes a jump in ccTouchesBegan.
					pauseGame();
					this.setIsTouchEnabled(true);
					// 记录新手提示类型
					newbieType = 1;

					// 创建新手提示图
					newbieSprite = CCSprite.sprite("help.jpg");
					newbieSprite.setScaleX(Game.scale_ratio_x);
					newbieSprite.setScaleY(Game.scale_ratio_y);

					newbieSprite.setPosition(winSize.width / 2, winSize.height
							/ 2);
					this.addChild(newbieSprite, 100);
				} else {
					//判断是否领取了免费体力礼包
					boolean is_gift = LocalDataManager.getInstance()
							.GetBoolean("is get life gift", false);
					// 未领取过则弹出领取对话框
					if (!is_gift) {
						pauseGame();
						showCustomDialog(Constants.DialogType.LoveFreeDialog);
					}
				}
			}
		}
	}

	@Override
	public void pauseGame() {
		// Pauses rather than stops every moving node, so resumeGame can continue them exactly.
		// Triggered objects are not in this list.
		setIsTouchEnabled(false); //不允许点击
		gameStatus = 0; //暂停状态
		runner.pauseSchedulerAndActions();
		ground.pauseSchedulerAndActions();
		background.pauseSchedulerAndActions();
		pauseSchedulerAndActions();
		for(GameSprite go: enemyObjects){
			go.pauseSchedulerAndActions();
		}
		for(GameSprite go: starObjects){
			go.pauseSchedulerAndActions();
		}
		SoundManager.sharedSoundManager().pauseSound(); //暂停播放音效
		pauseToggle.setSelectedIndex(1); //标识为正处于pasue状态
	}

	public void restartGame(Object node, Object restartX){
		setIsTouchEnabled(true);
		resumeSchedulerAndActions();
		
		float width = CCDirector.sharedDirector().winSize().width;
		// The ground starts at restartX and moves to -moveDistance, so the duration is (restartX +
		// moveDistance) / speed, which keeps the original speed. Example: restartX -400,
		// moveDistance 2000 gives 1600 / speed seconds.
		float moveDistance = totalWidth - width;
		moveAction = CCSequence.actions(CCCallFunc.action(this,"updateGameStatus"),
				CCMoveTo.action(((Float) restartX + moveDistance) / Game.speed,
						CGPoint.ccp(-moveDistance, 0)),
				CCCallFunc.action(this, "moveDone"));
		runner.run();
		background.resumeSchedulerAndActions();
		ground.runAction(moveAction);
	}
	
	@Override
	public void resumeGame() {
		setIsTouchEnabled(true); //允许点击
		gameStatus = 1; //进行中状态
		resumeSchedulerAndActions();
		runner.resumeSchedulerAndActions();
		ground.resumeSchedulerAndActions();
		background.resumeSchedulerAndActions();
		for(GameSprite go: enemyObjects){
			go.resumeSchedulerAndActions();
		}
		for(GameSprite go: starObjects){
			go.resumeSchedulerAndActions();
		}
		SoundManager.sharedSoundManager().resumeSound(); //恢复播放音效
		pauseToggle.setSelectedIndex(0); //标识为正处于运行状态
	}

	@Override
	public void setContainerMenuEnabled(boolean enabled) {
		menu.setIsTouchEnabled(enabled);
	}

	@Override
	public void update(float dt) {
		LocalDataManager localmanager = LocalDataManager.getInstance();
		// After the help image is dismissed, 50 update frames pass before the newbie gift dialog
		// shows. Once "is newbie" is stored true, the counter just keeps growing and no dialog
		// appears.
		if(newbieType == 2){
			if(newbieCount < 50 || localmanager.GetBoolean("is newbie", false)){
				newbieCount++;
			} else{
				newbieCount = 0;
				newbieType = 0;
				pauseGame();
				showCustomDialog(Constants.DialogType.NewBieFreeDialog);
			}
		}
		
		// Runs each frame until the runner is in an action. The run-off then takes it from
		// Runner.RELATIVE_SCREEN_LEFT to the screen's right edge and calls winGame.
		if(isPlatformMoveDone){
			if(!runner.isInAction()){
				float moveDistance = CCDirector.sharedDirector().winSize().width - Runner.RELATIVE_SCREEN_LEFT;
				float duration = moveDistance / Game.speed;
				runner.runAction(CCSequence.actions(CCMoveBy.action(duration, CGPoint.ccp(moveDistance, 0)), 
						CCCallFunc.action(this, "winGame")));
			}
		}
		// 获取当前的右侧点
		float rx = getRunnerRx();
		// 获取当前的左侧点
		float lx = getRunnerLx();
		// These calls advance rbp_index and lbp_index as side effects, so they must run every
		// frame even when the result goes unused.
		float ry = getRunnerRy(rx);
		float ly = getRunnerLy(lx);

		// 获取跑酷者的y轴位置
		float y = runner.getPosition().y - Runner.y_offset;

		// Truncating to int ignores sub-unit differences. While the runner is in an action such as
		// a jump, this check is skipped.
		if ((int) ry != (int) y && !runner.isInAction()) {
			if (ly == 0 || y == 0) { //处于空断点，掉落
				runner.fallToGap(this, "loseGame");
				stopPlatform();
				
				return;
			} else {
				// The left edge is over lower ground than the runner's current y, so the runner
				// drops to the right-edge height and play continues.
				if ((int) ly < (int) y) {
					runner.fallToGround(ry); //不需要降落层级，但还是需要下落
				}
				Logger.d(TAG, "update. runnerRy=" + ry + ", currY=" + y);
				// The right edge has met ground higher than the runner: it hits a wall. The ground
				// is pushed back 100 scaled units over 0.6 s and then loseGame runs.
				if((int)ry > (int)y){
					Logger.d(TAG, "update. runnerRy=" + ry + ", currY=" + y);
					runner.knockDown();
					stopPlatform();
					
					ground.runAction(CCSequence.actions(CCMoveBy.action(0.6f, 
							CGPoint.ccp(100 * Game.scale_ratio, 0)), CCCallFunc.action(this, "loseGame")));
					return;
				}
			}
		}

		// While jumping, the in-action check above is skipped, so running into a higher step
		// mid-jump is caught here.
		if (runner.isJumping() && (int) y < (int) ry) { //跳跃时Y轴向的碰撞需要做特殊检测
			runner.knockDown();
			stopPlatform();
			ground.runAction(CCSequence.actions(CCMoveBy.action(0.6f, 
					CGPoint.ccp(100 * Game.scale_ratio, 0)), CCCallFunc.action(this, "loseGame")));
		} else {
			// Only the next trigger is tested each frame. A trap fires within 140 scaled units of
			// the right edge, and a dinosaur within runner2RScreen. to_index moves on only after
			// firing.
			if(to_index < triggerObjects.length){
				GameSprite gs = triggerObjects[to_index];
				float trigger_x = gs.getPosition().x - gs.getTextureRect().size.width/2;
				if(gs instanceof Trap){
					Trap trap = (Trap)gs;
					if(!trap.isTriggered() && (trigger_x - rx < 140 * Game.scale_ratio)){
						trap.trigger();
						to_index ++;
					}
				} else if(gs instanceof Dinosaur){
					Dinosaur rusher = (Dinosaur)gs;
					if(!rusher.isRushed() && (trigger_x - rx < runner2RScreen)){
						rusher.rush();
						to_index++;
					}
				}
			}
			
			// 更新碰撞检测框的位置
			runnerRect.set(lx, y, runner.getTextureRect().size.width,
					runner.getTextureRect().size.height);
			// runnerRect, just set, is in ground coordinates: left x, feet y, texture size. Only
			// the object at eo_index is tested each frame. If the loop runs off the end because
			// every remaining enemy is invisible, the method returns and skips the star and sign
			// checks for that frame.
			enemyCheck:
			if (eo_index < enemyObjects.length) {
				GameSprite gs = null;
				do{
					gs = enemyObjects[eo_index];
					if (!gs.getVisible()) {
						eo_index++; //需要继续检查下一个
						// Inside a do-while, continue jumps to the loop condition. Invisible
						// objects are passed over within the same frame.
						continue;
					}
					CGPoint gp = gs.getPosition();
					CGPoint anchor = gs.getAnchorPoint();
					// Origin是左下角

					float rect_width = 0;
					float rect_height = 0;
					//不同对象的碰撞检测范围不一样
					if (gs instanceof Fire) {
						rect_width = gs.getTextureRect().size.width - 25;
						rect_width *= Game.scale_ratio;
						rect_height = gs.getTextureRect().size.height - 25;
						rect_height *= Game.scale_ratio;
					} else {
						rect_width = gs.getTextureRect().size.width - 20;
						rect_width *= Game.scale_ratio;
						rect_height = gs.getTextureRect().size.height - 20;
						rect_height *= Game.scale_ratio;
					}

					// Example: texture width 60, anchor x 0.5, scale 1, x 1000 gives rect_width 40
					// and a box from 980 to 1020. Once lx passes 1020, eo_index moves on.
					enemyRect.set(gp.x - anchor.x * rect_width,
							gp.y - anchor.y * rect_height, rect_width, rect_height);
					if (CGRect.intersects(runnerRect, enemyRect)) { //发生了碰撞
						// 致命障碍物停止平台
						if(gs.isFatal()){
							stopPlatform();
						}
						Logger.d(TAG, "collision. runnerRect=" + runnerRect
								+ ", objectRect=" + enemyRect + ", object=" + gs);
						runner.onStartContact(gs);
						gs.onStartContact(runner);

						// Boxes and traps end the run with the same push-back and loseGame as
						// hitting a wall.
						if (gs instanceof Box || gs instanceof Trap) {
							ground.runAction(CCSequence.actions(CCMoveBy.action(0.6f, 
									CGPoint.ccp(100 * Game.scale_ratio, 0)), CCCallFunc.action(this, "loseGame")));
						}
						eo_index++; //发生碰撞之后需要继续检查下一个
						break enemyCheck;
					}
					if(lx > (gp.x - anchor.x * rect_width) + rect_width){
						eo_index++; //环境确定，lx为递增，所以应该前移动检查的索引
					}
					break enemyCheck;
				} while(eo_index < enemyObjects.length);
				// 剩余的障碍物均不可见
				return;
			}
			
			starCheck:
			if (so_index < starObjects.length) {
				GameSprite gs = null;
				do{
					gs = starObjects[so_index];
					if (!gs.getVisible()) {
						so_index++; //需要继续检查下一个
						continue;
					}
					CGPoint gp = gs.getPosition();
					CGPoint anchor = gs.getAnchorPoint();
					// Origin是左下角
					// 星星的检测范围适当放大
					float rect_width = gs.getBoundingWidth() + 5 * Game.scale_ratio;
					float rect_height = gs.getBoundingHeight() + 5 * Game.scale_ratio;

					starRect.set(gp.x - anchor.x * rect_width, gp.y - anchor.y
							* rect_height, rect_width, rect_height);
					if (CGRect.intersects(runnerRect, starRect)) { //发生了碰撞
						Logger.d(TAG, "collision. runnerRect=" + runnerRect
								+ ", objectRect=" + starRect + ", object=" + gs);
						runner.onStartContact(gs);
						gs.onStartContact(runner);
						so_index ++; //发生碰撞后需要继续扫面下一个
						break starCheck;
					}
					if(lx > (gp.x - anchor.x * rect_width) + rect_width){
						so_index++; //环境确定，lx为递增，所以应该前移动检查的索引
					}
					break starCheck;
				} while(so_index < starObjects.length);
				// 剩余的星星均不可见
				return;
			}
		
			//判断路标是否已检查完毕
			if (sign_index < signs.length) {
				// Crossing a sign saves all five indices. A later revive returns the ground to
				// this sign with the same scan positions.
				if (rx >= signs[sign_index].x) {
					states_bak[0] = lbp_index;
					states_bak[1] = rbp_index;
					states_bak[2] = eo_index;
					states_bak[3] = to_index;
					states_bak[4] = so_index;
					sign_index++;
				}
				// Runs only while signs remain to be checked. It adds one meter per frame while
				// gameStatus is 1.
				updateDistance();
			}
		}
	}

	@Override
	public void updateDistance() {
		if (gameStatus == 1) {
			Game.meter++;
			distance.setString(Game.meter + "");
			distance.setPosition(distance.getPosition().x, scoreIcon
					.getPosition().y
					- 12
					* Game.scale_ratio_y);
		}
	}

	/**
	 * CallFunc
	 */
	public void updateGameStatus(){
		// The first step of each move sequence, so status becomes 1 when scrolling starts or
		// restarts.
		gameStatus = 1;
	}
	
	@Override
	public void updateScore() {
		score.setString(Game.score + "");
		score.setPosition(score.getPosition().x, scoreIcon.getPosition().y - 12
				* Game.scale_ratio_y);
	}

	/**
	 * CallFunc
	 */
	@Override
	public void winGame() {
		//播放胜利音效
		SoundManager.sharedSoundManager().playEffect(18);
		// 禁用暂停按钮功能
		pauseToggle.setIsEnabled(false);
		//暂停游戏
		pauseGame();
		//游戏状态标志为游戏结束
		gameStatus = 2;
		// Status is set to 2 after pauseGame, because pauseGame sets it to 0. The level number is
		// raised before it is stored as the challenge-mode stage.
		Game.isWin = true;

		// 友盟统计，用户在某一关挑战成功
		UMGameAgent.finishLevel("stage" + Game.current_level);
		Game.current_level++;
		LocalDataManager manager = LocalDataManager.getInstance();
		manager.Put("distance of challenge mode", Long.valueOf(Game.meter));
		manager.Put("score of challenge mode", Long.valueOf(Game.score));
		manager.Put("stage of  challenge mode", Game.current_level);

		SceneManager.sharedSceneManager().replaceTo(7);
	}
}
