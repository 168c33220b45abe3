package dragon.hd;

/**
 * 游戏状态类
 * 存放游戏里面各个状态变量
 * */
public class GameState {
		/**初始化*/
		static final byte GS_INIT=1;
		/**logo*/
		static final byte GS_LOGO=2;
		/**菜单*/
		public static final byte GS_MAIN=3;
		/**
		 * 游戏开始
		 * */
		public static final byte GS_PLAY=4;
		/**退出游戏*/
		public static final byte GS_EXITGAME=7;
		/**暂停*/
		static final byte GS_PAUSE=9;
		/**游戏结束*/
		static final byte GS_GAMEOVER=16;
		/**闪烁界面*/
		static final byte GS_FALSH=18;	
}
