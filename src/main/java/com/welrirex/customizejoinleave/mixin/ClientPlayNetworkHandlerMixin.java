/*
 * Rewrites incoming game-message packets on the client so that join and leave announcements are
 * replaced by text built from the mod's configuration. The mixin hooks onGameMessage of class_634
 * and swaps that method's packet argument before its body runs. Each message's plain text is
 * screened against a blacklist first, then matched against the join phrases, then the leave
 * phrases, and the first hit decides the outcome. On a hit, extractPlayerName strips the matched
 * phrase to recover the name, and a new class_7439 is built from the configured text and the
 * original packet's comp_906 value. The keyword arrays are static and only read here, so no
 * per-call state is kept between messages.
 */
package com.welrirex.customizejoinleave.mixin;

import com.welrirex.customizejoinleave.CustomizeJoinLeave;

import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_634;
import net.minecraft.class_7439;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Mixin merges the members of this class into class_634 when that class is loaded, so the private
 * handler below runs as part of it.
 */
@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {

    /**
     * Substrings that veto any replacement. They are tested against the lowercased text, so each
     * entry has to be lowercase to ever match, and all of these are. Matching is by plain
     * substring, so a hit anywhere in the message counts, including inside a player name. For
     * example, "Blockhead joined the game" lowercases to text containing "block", so that packet
     * passes through untouched. Any message containing "/" is also kept as it is.
     */
    private static final String[] BLACKLIST_KEYWORDS = {
            "coreprotect", "-----", "button",
            "explosion", "placed", "removed", "broke", "block", "chest", "item", "command",
            "teleport", "/", "->", "click"
    };

    /**
     * Phrases that mark a join announcement. They are matched case-sensitively against the
     * original, non-lowercased text, so capitalization must match exactly. Array order matters
     * because both the handler and extractPlayerName act on the first listed phrase found in the
     * message.
     */
    private static final String[] JOIN_KEYWORDS = {
            "a radjonde l' djeu",
            "a rejoint la partie",
            "a rejoint le jeu",
            "a rejoint lo joc",
            "a s'é inzòppa into gioco",
            "a se stà jonto al xogo",
            "a zo bet ouzhpennet d'an c'hoari",
            "ad ludum venit",
            "aderiu ao jogo",
            "al è intirat int la partide",
            "alijiunga na mchezo",
            "aliĝis al la ludo",
            "anatengapo mu masewera",
            "ass Spill bäigedrëtt",
            "at ides a sa partida",
            "at rej\u00f3ndu lo jeu",
            "at vënirvn a partida",
            "bergabung dengan permainan",
            "birrasattai",
            "ble med i spillet",
            "coagyrt gys yn stoyl",
            "csatlakozott a játékhoz",
            "darap\u1ecd\u0300 s\u00ed \u1eb9k\u00f3",
            "dołączył do gry",
            "entrou no jogo",
            "forbinder til spillet",
            "galay ciyaaraha",
            "gekk til leiksins",
            "gick med i spelet",
            "ha giocato la partita",
            "has joined",
            "hat sei Schpiel beigedu",
            "heeft het spel betreden",
            "het speletjie aangesluit",
            "hui \u02bbia i ka p\u0101\u02bbani",
            "i ha\u02bbafa\u02bba i te tapa\u02bbi",
            "i mas inap long pleim",
            "im jalamlok ro eo jerbal",
            "ing\u0127amel g\u0127all-log\u0127ba",
            "ioineth the game",
            "is beim spel gans angeslote",
            "is bie't spèl gekômen",
            "is to't Speel bidragen",
            "is zum Spui beigtreten",
            "ist dem Spiel beigetreten",
            "jan e sona pi musi",
            "je \u043f\u0440\u0438\u0441\u043e\u0435\u0434\u0438\u043d\u0438\u043e igru",
            "je \u043f\u0440\u0438\u0441\u043e\u0435\u0434\u0438\u043d\u0438\u043e \u0441\u0435 \u0438\u0433\u0440\u0438",
            "join'd tha gem",
            "joined the game",
            "joinis la ludo",
            "jokora sartu zen",
            "jungiva al ludo",
            "jyned the gam",
            "liittyi peliin",
            "liitus mänguga",
            "lîstikê de beşdarî bû",
            "melu ing game",
            "mvccokate e mvnke",
            "nanoko nampitambatra",
            "naupay karu",
            "o shumela mutsimboni",
            "oansluten by it spul",
            "okaa dee ase",
            "oyuna katıldı",
            "oyuna qatıldı",
            "o\u02bbyinga qo\u02bbshildi",
            "pievienojās spēlei",
            "prijung\u0117si prie \u017eaidimo",
            "przy\u0144do\u0142 do gry",
            "rinne ar an gcluich\u00ed",
            "s'ha unit al joc",
            "s'ha unitschea cun il tgieu",
            "s-a alăturat jocului",
            "sa pripojil k hre",
            "se ha unido al juego",
            "se je priklju\u010dil igri",
            "se připojil ke hře",
            "se unió al juego",
            "slóð sær at leikinum",
            "soro ojoro",
            "sumali sa laro",
            "telah menyertai permainan",
            "thàinig anns a' gheama",
            "u bashkua me lojën",
            "ua sumali i le taaloga",
            "ujoyinde umdlalo",
            "uniuse ao xogo",
            "vart med i spelet",
            "wakazvino muchidzidzo",
            "wayisulele ku mcwadi",
            "wiikwegamaawin miinawaa",
            "xuni\u00f3se al xuegu",
            "ya shiga wasa",
            "yinjiye mu musambuke",
            "ymunodd â'r gêm",
            "yurwas \u0263 urar",
            "\u0111\u00e3 tham gia tr\u00f2 ch\u01a1i",
            "\u0183\u0250\u026f \u01dd\u0265\u0287 p\u01ddu\u1d09o\u027e",
            "\u03c3\u03c5\u03bc\u03bc\u03b5\u03c4\u03b5\u03af\u03c7\u03b5 \u03c3\u03c4\u03bf \u03c0\u03b1\u03b9\u03c7\u03bd\u03af\u03b4\u03b9",
            "\u0431\u0430 \u0431\u043e\u0437\u04e3 \u043f\u0430\u0439\u0432\u0430\u0441\u0442\u0430\u043d \u0448\u0443\u0434",
            "\u0434\u0430\u043b\u0443\u0447\u044b\u045e\u0441\u044f \u0434\u0430 \u0433\u0443\u043b\u044c\u043d\u0456",
            "\u0434\u043e\u043b\u0443\u0447\u0438\u0432\u0441\u044f \u0434\u043e \u0433\u0440\u044b",
            "\u043c\u043e\u0434\u0430\u0441\u043e \u0441\u0430\u0435\u0432\u0442\u044f\u0437\u044c",
            "\u043e\u0439\u043d\u044c\u04e7 \u0432\u04e7\u043b\u0456 \u044d\u0441\u043a\u04e7\u0434\u0437",
            "\u043e\u0439\u044b\u043d\u0493\u0430 \u049b\u043e\u0441\u044b\u043b\u0434\u044b",
            "\u043e\u044e\u043d\u0433\u0430 \u043a\u043e\u0448\u0443\u043b\u0434\u0443",
            "\u043e\u04a5\u043e\u04bb\u0443\u0433\u0430 \u043a\u0438\u0438\u043b\u043b\u044d",
            "\u043f\u0440\u0438\u0441\u043e\u0435\u0434\u0438\u043d\u0438\u043b\u0441\u044f \u043a \u0438\u0433\u0440\u0435",
            "\u043f\u0440\u0438\u0454\u0434\u043d\u0430\u0432\u0441\u044f \u0434\u043e \u0433\u0440\u0438",
            "\u0441\u0435 \u043f\u0440\u0438\u0434\u0440\u0443\u0436\u0438 \u043d\u0430 \u0438\u0433\u0440\u0430\u0442\u0430",
            "\u0441\u0435 \u043f\u0440\u0438\u0441\u044a\u0435\u0434\u0438\u043d\u0438 \u043a\u044a\u043c \u0438\u0433\u0440\u0430\u0442\u0430",
            "\u0443\u0435\u043d\u0433\u0430 \u043a\u0443\u0448\u044b\u043b\u0434\u044b",
            "\u0443\u0439\u044b\u043d\u0493\u0430 \u04a1\u0443\u0448\u044b\u043b\u0434\u044b",
            "\u0458\u0435 \u043f\u0440\u0438\u043f\u0440\u0435\u043c\u0459\u0435\u043d\u0430 \u0438\u0433\u0440\u0443",
            "\u0574\u056b\u0561\u0581\u0565\u056c \u0567 \u056d\u0561\u0572\u056b\u0576",
            "\u05d4\u05d0\u05d8 \u05d6\u05d9\u05da \u05e6\u05d5\u05d2\u05e2\u05dc\u05d9\u05d9\u05d2\u05d8 \u05e6\u05d5\u05dd \u05e9\u05e4\u05bc\u05d9\u05dc",
            "\u05d4\u05e6\u05d8\u05e8\u05e3 \u05dc\u05de\u05e9\u05d7\u05e7",
            "\u0626\u0648\u064a\u06c7\u0646\u0646\u0649\u06ad \u0642\u0627\u062a\u0627\u0631\u0649\u0646\u0649 \u0626\u0649\u0644\u062a\u0649\u067e\u060c",
            "\u0627\u0646\u0636\u0645 \u0625\u0644\u0649 \u0627\u0644\u0644\u0639\u0628\u0629",
            "\u0628\u0627 \u0628\u0627\u0632\u06cc \u0648\u0627\u0631\u062f \u0634\u062f",
            "\u06af\u06cc\u0645 \u0645\u06cc\u06ba \u0634\u0645\u0648\u0644\u06cc\u062a \u0627\u062e\u062a\u06cc\u0627\u0631 \u06a9\u06cc",
            "\u0916\u0947\u0932 \u092e\u0947\u0902 \u0936\u093e\u092e\u093f\u0932 \u0939\u0941\u0906",
            "\u0916\u0947\u0932\u092e\u093e \u0938\u093e\u092e\u093f\u0932 \u092d\u090f",
            "\u0916\u0947\u0932\u092e\u0947 \u092d\u093e\u0917 \u0932\u0947\u0932\u0915",
            "\u0916\u0947\u0932\u0947\u092d\u094d\u092f\u094b\u0903 \u092a\u093e\u0930\u094d\u0925\u0903",
            "\u0916\u0947\u0933\u093e\u0902\u0924 \u0938\u093e\u092e\u093f\u0932 \u091c\u093e\u0932\u0947",
            "\u0916\u0947\u0933\u093e\u0932\u093e \u0938\u093e\u092e\u0940\u0932 \u091d\u093e\u0932\u0947",
            "\u0a16\u0a47\u0a21 \u0a35\u0a3f\u0a71\u0a1a \u0a38\u0a3c\u0a3e\u0a2e\u0a3f\u0a32 \u0a39\u0a4b \u0a17\u0a3f\u0a06",
            "\u0b17\u0b47\u0b2e\u0b30\u0b47 \u0b2f\u0b4b\u0b17 \u0b26\u0b47\u0b32\u0b47",
            "\u0bb5\u0bbf\u0bb3\u0bc8\u0baf\u0bbe\u0b9f\u0bcd\u0b9f\u0bbf\u0bb2\u0bcd \u0b9a\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bbe\u0bb0\u0bcd",
            "\u0c06\u0c1f \u0c06\u0c21\u0c1f\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c1a\u0c47\u0c30\u0c3e\u0c21\u0c41",
            "\u0c86\u0c9f\u0ca6\u0cca\u0c82\u0ca6\u0cbf\u0c97\u0cc6 \u0cb8\u0cc7\u0cb0\u0cbf\u0c95\u0cca\u0c82\u0ca1",
            "\u0c95\u0cc6\u0cb2\u0cb8\u0c95\u0ccd\u0c95\u0cc6 \u0cb8\u0cca\u0c97\u0cb8\u0cc1\u0c95\u0cca\u0c82\u0ca1",
            "\u1780\u17d2\u179a\u17b8\u178c\u17b6\u179c\u178f\u17d2\u178f \u0a8f\u0a95\u0acd\u0ab5\u0ac0\u0ab5\u0ccd\u0aaf\u0abe",
            "\u0e40\u0e02\u0e49\u0e32\u0e23\u0e48\u0e27\u0e21\u0e40\u0e01\u0e21",
            "\u1000\u1032 \u1021\u1005\u100a\u103a\u1038 \u1021\u1036\u1037\u101c\u102f\u1036",
            "\u1002\u102d\u1019\u103a\u1038\u101e\u102d\u102f\u1037 \u1015\u102b\u1040\u1004\u103a\u1001\u1032\u1037\u101e\u100a\u103a",
            "\u10d3\u10d0\u10d9\u10d0\u10d5\u10e8\u10d8\u10e0\u10d3\u10d0 \u10d7\u10d0\u10db\u10d0\u10e8\u10e1",
            "\u12c8\u12f0 \u1328\u12cb\u1273 \u1308\u1265\u1277\u120d",
            "\u30b2\u30fc\u30e0\u306b\u53c2\u52a0\u3057\u307e\u3057\u305f",
            "\u52a0\u5165\u4e86\u6e38\u620f",
            "\u52a0\u5165\u4e86\u904a\u6232",
            "\u52a0\u5165\u5497\u904a\u6232",
            "\u53c3\u52a0\u4e86\u904a\u6232",
            "\uabc2\uabe5\uabcf\uabd5 \uabd1\uabc3\uabe5\uabcc\uabc7\uabdd \uabc6\uabcd\uabc0\uabc7\uabe5 \uabc4\uabe4",
            "\uac8c\uc784\uc5d0 \ucc38\uac00\ud588\uc2b5\ub2c8\ub2e4"
    };

    /**
     * Phrases that mark a leave announcement. They follow the same case-sensitive substring rules
     * as the join list and are consulted only after no join phrase matched. The list includes the
     * English "left the game", "has left" and the bare word "disconnected".
     */
    private static final String[] LEAVE_KEYWORDS = {
            "a laisseada l' djeu",
            "a lakaet da an c'hoari",
            "a lass\u00e0 ala \u043f\u0430\u0440\u0442ida",
            "a plecat din joc",
            "a quitté la partie",
            "a quitté le jeu",
            "a scapà dal xogo",
            "abandonó el juego",
            "al \u00e8 part\u00ect de la partide",
            "amag salida",
            "at chantadet lo jeu",
            "atstāja spēli",
            "deixou o xogo",
            "dh'fhàg an geama",
            "disconnected",
            "diwisscorr ow stoyl",
            "elhagyta a játékot",
            "ferlis fan it spul",
            "fh\u00e1g ar an gcluich\u00ed",
            "forladt spillet",
            "gadawodd y gêm",
            "ha abandonado el juego",
            "ha deixat la partida",
            "ha lasciato la partita",
            "has left",
            "hat das Spiel verlassen",
            "hatt it geim",
            "hatt spela lotta",
            "ha\u02bbalele i ka p\u0101\u02bbani",
            "het speletjie verlaat",
            "hevur læft leikin",
            "hevur \u00e6 fari\u00f0 um t\u00ed",
            "hevur \u00e6 fari\u00f0",
            "hät de spèl ferlooss",
            "hät s'Spill verlooss",
            "hät s'Spui vrlåßn",
            "im jalamlok rwe",
            "je pok\u0438\u043d\u0443\u043b\u0430 igru",
            "je \u043f\u043e\u043a\u0438\u043d\u0443\u043b\u0430 \u0438\u0433\u0440\u0443",
            "jokoari irten zen",
            "ket tua ra ari",
            "lahkus mängust",
            "left the game",
            "lîstikê jê bûn",
            "magterang leiksins",
            "meninggalkan permainan",
            "mvccokate em mvnke",
            "nag-alis sa laro",
            "naiwan sa laro",
            "ninggal ing game",
            "niwan nampitandrina",
            "nyumba na mchezo",
            "opustil hru",
            "opuszczył grę",
            "oyundan çıktı",
            "poistui pelistä",
            "p\u0430\u043a\u0456\u0434\u0430\u045e \u0433\u0443\u043b\u044c\u043d\u044e",
            "reliquit ludum",
            "r\u1eddi kh\u1ecfi tr\u00f2 ch\u01a1i",
            "saiu do jogo",
            "salió del xuegu",
            "ude osoro",
            "umalis sa laro",
            "verlìss ot spoil",
            "verlö däs spìl",
            "wot y tyf",
            "ya bar wasa",
            "ykwa cem ofi",
            "\u0109esis ludon",
            "\u011duinis la ludo",
            "\u0127allaq mil-log\u0127ba",
            "\u03b1\u03c0\u03bf\u03c7\u03ce\u03c1\u03b7\u03c3\u03b5 \u03b1\u03c0\u03cc \u03c4\u03bf \u03c0\u03b1\u03b9\u03c7\u03bd\u03af\u03b4\u03b9",
            "\u043b\u04e7\u0441\u044c\u04e7\u0434\u0447\u0438\u0441 \u043e\u0439\u043d\u044b\u0441\u044c",
            "\u043d\u0430\u043f\u0443\u0441\u043d\u0430 \u0438\u0433\u0440\u0430\u0442\u0430",
            "\u043e\u0439\u043d\u044b\u0441 \u0432\u0438\u0434\u0447\u044b\u0441\u044c",
            "\u043e\u0439\u044b\u043d\u0434\u0430\u043d \u043a\u0435\u0442\u043a\u0435\u043d",
            "\u043e\u044e\u043d\u0430\u043d \u043a\u0435\u0442\u043a\u0435\u043d",
            "\u043f\u043e\u043a\u0438\u043d\u0443\u043b \u0438\u0433\u0440\u0443",
            "\u0443\u0439\u044b\u043d\u0434\u0430\u043d \u043a\u0435\u0442\u043a\u0435\u043d",
            "\u0443\u0448\u043b\u0456 \u0437 \u0433\u0443\u043b\u044c\u043d\u0456",
            "\u0570\u0565\u057c\u0561\u0576\u0581\u0565\u056c \u056d\u0561\u0572\u056b\u0581",
            "\u0584\u0561\u0580 \u0564\u0578\u0582\u0580\u057d \u0565\u056f\u0561\u057e",
            "\u05e2\u05d6\u05d1 \u05d0\u05ea \u05d4\u05de\u05e9\u05d7\u05e7",
            "\u0628\u0627\u0632\u06cc \u0631\u0627 \u062a\u0631\u06a9 \u06a9\u0631\u062f",
            "\u063a\u0627\u062f\u0631 \u0627\u0644\u0644\u0639\u0628\u0629",
            "\u0916\u0947\u0932 \u091b\u094b\u0921\u093c \u0915\u0947 \u0917\u092f\u093e",
            "\u0916\u0947\u0932 \u0938\u0947 \u092c\u093e\u0939\u0930 \u0928\u093f\u0915\u0932 \u0917\u092f\u093e",
            "\u0916\u0947\u0933 \u0938\u094b\u0921\u0942\u0928 \u0917\u0947\u0932\u0947",
            "\u0c1a\u0c47\u0c30\u0c4d\u0c32\u0c3e\u0c21\u0c41",
            "\u0c86\u0c9f\u0cb5\u0ca8\u0ccd\u0ca8\u0cc1 \u0ca4\u0cca\u0cb0\u0cc6\u0ca6",
            "\u0eaa\u0eb0\u0eab\u0eb2\u0e8d\u0eae\u0ec9\u0eb3 \u0ec0\u0e81\u0ea1",
            "\u1019\u1011\u103d\u1000\u103a\u101e\u103d\u102c\u1038\u101e\u100a\u103a",
            "\u10d3\u10d0\u10e2\u10dd\u10d5\u10d0 \u10d7\u10d0\u10db\u10d0\u10e8\u10db\u10d0",
            "\u30b2\u30fc\u30e0\u3092\u96e2\u308c\u307e\u3057\u305f",
            "\u96e2\u958b\u4e86\u904a\u6232",
            "\uabc2\uabe5\uabcf\uabd5 \uabd1\uabc3\uabe5\uabcc\uabc7\uabdd \uabc0\uabe0",
            "\uac8c\uc784\uc744 \ub5a0\ub0ac\uc2b5\ub2c8\ub2e4"
    };
    /**
     * With argsOnly at HEAD, this handler receives the class_7439 parameter on entry to
     * onGameMessage. Whatever it returns becomes that parameter's value for the rest of the
     * method. Returning the same packet object leaves the message exactly as it arrived.
     */
    @ModifyVariable(
            method = "onGameMessage",
            at = @At("HEAD"),
            argsOnly = true
    )
    private class_7439 modifyGameMessagePacket(class_7439 packet) {
        // comp_763 supplies the text component to inspect. When it is null there is nothing to
        // match, so the packet is handed back unchanged.
        class_2561 original = packet.comp_763();
        if (original == null) return packet;

        // getString flattens the component to plain text and drops its styling. Every keyword test
        // below works on this string, and styling is never examined.
        String content = original.getString();
        String contentLower = content.toLowerCase(Locale.ROOT);

        // check blacklist
        for (String keyword : BLACKLIST_KEYWORDS) {
            // The first blacklisted substring found ends the handler at once, so neither the join
            // list nor the leave list is checked for that message.
            if (contentLower.contains(keyword)) {
                return packet;
            }
        }

        // The join list is scanned before the leave list. A text that contains both a join phrase
        // and a leave phrase is therefore treated as a join.
        for (String keyword : JOIN_KEYWORDS) {
            if (content.contains(keyword)) {
                // The name is recovered from the original text, not the lowercased copy, so its
                // capitalization is preserved. extractPlayerName scans the join list first in the
                // same order, so it lands on the same phrase that matched here.
                String playerName = extractPlayerName(content);
                // The configured builder receives only the extracted name. All other words of the
                // original message are discarded in favour of the configured text.
                class_2561 newText = CustomizeJoinLeave.config.buildJoinMessage(playerName);
                CustomizeJoinLeave.LOGGER.info("Replaced JOIN message for: " + playerName);
                // The new packet carries the replacement text plus the original comp_906 value, so
                // only the displayed text differs from what was received.
                return new class_7439(newText, packet.comp_906());
            }
        }

        // This loop is reached only when no join phrase matched, and it mirrors the join branch,
        // using the leave builder instead.
        for (String keyword : LEAVE_KEYWORDS) {
            if (content.contains(keyword)) {
                String playerName = extractPlayerName(content);
                class_2561 newText = CustomizeJoinLeave.config.buildLeaveMessage(playerName);
                CustomizeJoinLeave.LOGGER.info("Replaced LEAVE message for: " + playerName);
                return new class_7439(newText, packet.comp_906());
            }
        }

        // Neither list matched, for example ordinary chat, so the packet continues unchanged into
        // onGameMessage.
        return packet;
    }

    /**
     * Derives a player name by deleting the announcement phrase and trimming the whitespace it
     * leaves behind. For "Steve joined the game", no earlier join entry occurs in the text, so
     * "joined the game" is removed, leaving "Steve " and then "Steve". Any prefix stays attached:
     * "[Server] Steve joined the game" yields "[Server] Steve".
     */
    private String extractPlayerName(String message) {
        for (String keyword : JOIN_KEYWORDS) {
            if (message.contains(keyword)) {
                // String.replace removes every occurrence of the phrase, not just the first. trim
                // then strips leading and trailing whitespace only, so spaces inside the remaining
                // text are kept.
                return message.replace(keyword, "").trim();
            }
        }

        // Same removal for the leave phrases. For example, "Alex left the game" becomes "Alex "
        // and then "Alex".
        for (String keyword : LEAVE_KEYWORDS) {
            if (message.contains(keyword)) {
                return message.replace(keyword, "").trim();
            }
        }

        // no known keyword: fall back to the first word
        String[] parts = message.split(" ");
        // split(" ") discards trailing empty strings. An all-space message therefore yields an
        // empty array and falls back to "Player", while an empty message yields a single empty
        // token and returns "".
        return parts.length > 0 ? parts[0] : "Player";
    }
}
