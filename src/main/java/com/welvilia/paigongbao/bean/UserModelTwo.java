/*
 * Nests a worker record in a data wrapper to carry a float star rating; getUserWorker returns null
 * when absent.
 */
package com.welvilia.paigongbao.bean;

public class UserModelTwo {

    public static class DataBean {
        private UserWorkerBean userWorker;

        public UserWorkerBean getUserWorker() { return userWorker; }

        public static class UserWorkerBean {
            private float star;

            public float getStar() { return star; }
        }
    }
}
