/*
 * Gson builds this tree through the no-argument constructors, so the list initializers run. A
 * missing key leaves an empty list, while an explicit JSON null makes the field null. Because
 * every level is Serializable, the whole tree can go into a Bundle.
 */
package gc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 職務経歴書のサンプル文章 (assets の JSON を Gson で読む): 見出し (section) ごとの行 (row), 行ごとのサンプル (detail).
 */
public class CareerData implements Serializable {
    public List<CareerSection> sections = new ArrayList<>();

    public static class CareerSection implements Serializable {
        public String title;
        public List<CareerRow> rows = new ArrayList<>();

        public static class CareerRow implements Serializable {
            public String title;
            public ArrayList<CareerDetail> details = new ArrayList<>();

            public static class CareerDetail implements Serializable {
                public String title;
                public String content;
                /** 一覧で選ばれているか (画面の状態, JSON には無い) */
                public boolean selected;
            }
        }
    }
}
