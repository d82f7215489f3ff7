package ru.solberen.units;

/**
 * The account's record in one game, kept on the game server, and the DiDs bonuses for a place in
 * the world top ten.
 */
public class XXX0 {

    public static final int Bonus1 = 50;   // DiDs for world place 1
    public static final int Bonus2 = 10;   // DiDs for world places 2 to 10
    public static final int Index = 1;     // this game's index on the account server

    public static boolean WTGood;

    public static class TAcGame {
        public int Kon;          // games played
        public double Rating;    // the mean result
        public int Best;
        public int Place;
    }

    public static TAcGame AcGame = new TAcGame();

    /** Reads the account's record in this game into AcGame; a game not played yet reads as zeros. */
    public static void UsersReadGameXXX(String Nick, String Pw, String Game) {
        String[] A = GAMES.Post(GAMES.PHPPath, "act", "ReadGame", "nick", Nick, "pw", Pw, "game", Game);
        WTGood = false;
        try {
            TAcGame G = new TAcGame();
            G.Kon = Integer.parseInt(A[0].trim());
            G.Rating = Double.parseDouble(A[1].trim());
            G.Best = Integer.parseInt(A[2].trim());
            G.Place = AcGame.Place;
            AcGame = G;
            WTGood = true;
        } catch (RuntimeException e) {
            // no answer, or not the account's record
        }
    }

    public static void UsersSaveGameXXX(String Nick, String Pw, String Game, TAcGame G) {
        GAMES.Post(GAMES.PHPPath, "act", "SaveGame", "nick", Nick, "pw", Pw, "game", Game,
                "kon", "" + G.Kon, "rating", "" + G.Rating, "best", "" + G.Best);
        WTGood = GAMES.WTGood;
    }
}
