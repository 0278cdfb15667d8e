#!/usr/bin/env bash
# Installs and starts MariaDB with the databases and accounts that the code names, and starts the
# translation stand-in of stubs/. Running it again does no harm.
set -e
cd "$(dirname "$0")/.."
if ! dpkg -s mariadb-server >/dev/null 2>&1; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
service mariadb start
for db in zukar_vi zukar4 zukar_china foodviet_1 foodviet_2 foodviet_3 foodviet_4; do
	mariadb -e "CREATE DATABASE IF NOT EXISTS $db CHARACTER SET utf8mb4"
	mariadb "$db" < src/main/resources/schema.sql
done
# root keeps its socket login beside the code's password.
mariadb -e "ALTER USER root@localhost IDENTIFIED VIA unix_socket OR mysql_native_password USING PASSWORD('<local_password>');
CREATE USER IF NOT EXISTS dbuser@'%' IDENTIFIED BY '<remote_password>';
GRANT ALL PRIVILEGES ON *.* TO dbuser@'%';"
if ! (exec 3<>/dev/tcp/127.0.0.1/8765) 2>/dev/null; then
	nohup java stubs/TranslateServer.java 8765 > /tmp/translate-stand-in.log 2>&1 &
	for i in $(seq 30); do
		(exec 3<>/dev/tcp/127.0.0.1/8765) 2>/dev/null && break
		sleep 1
	done
fi
